/*
 * Runs an endless demonstration on a GL surface: a worker thread plays 23 random moves on a cube,
 * then plays them back in reverse order with each direction swapped, then swaps in a new cube of
 * the next size and repeats. The constructor builds a size-2 cube and hands it to the
 * CubeRenderer; Start launches run on a new thread and Stop ends it. doAction turns one move into
 * renderer state (touch position, show/hide result, desired spin angles) and sets mSpinCube, and
 * run polls that flag until it goes false before the next move. The cube, renderer and size fields
 * are shared between the worker thread and whoever calls Start and Stop.
 */
package com.alvora.render;

import android.content.Context;
import android.util.AttributeSet;

import com.alvora.thecube.cube;

import java.util.Random;

public class cubespin extends MyGLSurface implements Runnable{
    
    int mCubeSize=2;
    
    Thread mMainThread;
    /**
     * Loop guard for run; Stop clears it, and Start sets it again before each new thread.
     */
    boolean mRunning = true;
    
    /**
     * Replaced by a fresh cube at the end of every demonstration loop; doAction asks it through
     * whattodo for the renderer's show/hide value.
     */
    cube mCube;
    
    CubeRenderer mCubeRender;
    
    /**
     * Empty, so every log call in this class has no effect, including the one that reports the
     * exception ending run.
     */
    public void log(String zLog){
    }
    
    public cubespin(Context context) {
        this(context, null);
    }

    public cubespin(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        mCube = new cube();
        mCube.init(mCubeSize);
        mCubeRender = new CubeRenderer(context);
        mCubeRender.resetCube(mCube,false);
        
        setRenderer(mCubeRender);  

        mMainThread = null;
    }
    
    public void Start(){
        log("Start");

        // A running worker is stopped first, so a second Start does not leave two threads driving
        // the same renderer.
        if(mMainThread!=null){
            Stop();
        }
        
        mRunning=true;
        mMainThread = new Thread(this);
        mMainThread.start();
    }
    
    public void Stop(){
        log("Stop");
        
        if(mMainThread!=null){
            log("STOP");
            mRunning=false;
            
            try {
                // Gives run up to half a second to see mRunning false and leave its loop; the
                // interrupt then wakes any sleep still pending, which ends run through its catch
                // block.
                Thread.sleep(500);
            } catch (InterruptedException ex) {}
            
            mMainThread.interrupt();
            mMainThread = null;
        }
    }
    
    public void run() {
        
        mCubeRender.mSpinDuration=CubeRenderer.TIME_AUTOMOVE;
        
        
        try{
            Random rand = new Random();
            
            while(mRunning){
                
                Thread.sleep(1000);
                
                log("started");
                
                // The whole move list is built before any move plays. Each face is 1, 4 or 6, row
                // and column fall in 0 to size minus one, and the action is 0 to 3; on a size-3
                // cube one move might be face 4, row 2, column 0, action 1.
                int moves = 23;
                int[] facemove = new int[moves];
                int[] xpmove = new int[moves];
                int[] ypmove = new int[moves];
                int[] faceaction = new int[moves];
                
                for(int i=0;i<moves;i++){
                    facemove[i]   = rand.nextInt(3);
                    if(facemove[i]==0){ facemove[i] = 1; }
                    else if(facemove[i]==1){ facemove[i] = 4; }
                    else if(facemove[i]==2){ facemove[i] = 6; }
                    // Bounded by the renderer's mCubeSize field, not this class's mCubeSize.
                    xpmove[i]     = rand.nextInt(mCubeRender.mCubeSize);
                    ypmove[i]     = rand.nextInt(mCubeRender.mCubeSize);
                    faceaction[i] = rand.nextInt(4);
                }
                
                //Do a spin!
                for(int i=0;i<moves;i++){
                    doAction(facemove[i], xpmove[i], ypmove[i], faceaction[i]);
                    log("Action "+i+" "+facemove[i]+" "+xpmove[i]+" "+ypmove[i] +" "+faceaction[i] );
                    
                    //Wait till done..
                    while(mCubeRender.mSpinCube){
                        // Polls every 50 ms until mSpinCube is false, then pauses 250 ms so each
                        // turn is seen on its own.
                        Thread.sleep(50);
                    }
                    
                    Thread.sleep(250);
                    log("Finished Action");
                }
                
                log("SWITCHING!!");
                
                //Undo it!! - change it around
                for(int i=moves-1;i>=0;i--){
                    // Walks the list backwards and swaps up with down and left with right on the
                    // same face and slice, replaying the scramble inverted; an action matching
                    // none of the four moves becomes CUBE_MOVE_UP.
                    int newaction = cube.CUBE_MOVE_UP;
                    if(faceaction[i]==cube.CUBE_MOVE_DOWN)      newaction = cube.CUBE_MOVE_UP;
                    else if(faceaction[i]==cube.CUBE_MOVE_UP) newaction = cube.CUBE_MOVE_DOWN;
                    else if(faceaction[i]==cube.CUBE_MOVE_LEFT) newaction = cube.CUBE_MOVE_RIGHT;
                    else if(faceaction[i]==cube.CUBE_MOVE_RIGHT) newaction = cube.CUBE_MOVE_LEFT;
                    
                    doAction(facemove[i], xpmove[i], ypmove[i], newaction);
                    log("INVERT Action "+i+" "+facemove[i]+" "+xpmove[i]+" "+ypmove[i] +" "+newaction );
                    
                    //Wait till done..
                    while(mCubeRender.mSpinCube){
                        Thread.sleep(50);
                    }
                    
                    Thread.sleep(250);
                    log("Finished Action");
                }
                
                //Start again.. 
                Thread.sleep(1000);
                
                //Change the Size
                mCubeSize++;
                // Cycles the size 2, 3, 4, 5, then back to 2: after 5 the increment gives 6, which
                // resets it.
                if(mCubeSize>5){
                    mCubeSize = 2;
                }
                // The next scramble starts from a newly initialised cube of the new size rather
                // than from whatever the undo left.
                mCube = new cube();
                mCube.init(mCubeSize);
                mCubeRender.resetCube(mCube,false);
                
                log("***********8DONE ONE LOOP");
                
            }
            
        }catch (Exception iException){
            // Any exception, including the InterruptedException that Stop's interrupt raises
            // during a sleep, ends the loop and the thread.
            log(iException.toString());
        }
    }
    
    
    /**
     * Returns true in every case. The four slice moves go through setScreenTouch and whattodo,
     * then zero the desired spin and set one axis to plus or minus 90 chosen by face; any other
     * action is treated as a whole-cube rotation.
     */
    public boolean doAction(int zFace, int zRow, int zCol, int zAction){
        
        if(zAction==cube.CUBE_MOVE_UP || zAction==cube.CUBE_MOVE_DOWN || zAction==cube.CUBE_MOVE_LEFT || zAction==cube.CUBE_MOVE_RIGHT){
            mCubeRender.setScreenTouch(zFace, zRow, zCol,false);
            mCubeRender.mScreenTouchAction = zAction;

            // Passes the renderer's face touch coordinates as they stand after setScreenTouch, not
            // zRow and zCol directly.
            mCubeRender.mShowHide = mCube.whattodo(zFace, mCubeRender.mScreenTouchPosFaceX, mCubeRender.mScreenTouchPosFaceY, zAction);

            mCubeRender.mDesiredSpin.mX=0;
            mCubeRender.mDesiredSpin.mY=0;
            mCubeRender.mDesiredSpin.mZ=0;

            //Set the correct spin variable
            if(zAction==cube.CUBE_MOVE_LEFT){
                // Faces 1 and 6 turn about Y for left and right, other faces about Z; for example
                // left on face 1 gives (0, -90, 0) and left on face 4 gives (0, 0, 90).
                if(zFace==1){
                    mCubeRender.mDesiredSpin.mY = -90;
                }else if(zFace==6){
                    mCubeRender.mDesiredSpin.mY = 90;
                }else{
                    mCubeRender.mDesiredSpin.mZ = 90;
                }
            }else if(zAction==cube.CUBE_MOVE_RIGHT){
                if(zFace==1){
                    mCubeRender.mDesiredSpin.mY = 90;
                }else if(zFace==6){
                    mCubeRender.mDesiredSpin.mY = -90;
                }else{
                    mCubeRender.mDesiredSpin.mZ = -90;
                }
            }else if(zAction==cube.CUBE_MOVE_UP){ 
                // For up and down, face 6 turns about Z and every other face about X.
                if(zFace==1){
                    mCubeRender.mDesiredSpin.mX = -90;
                }else if(zFace==6){
                    mCubeRender.mDesiredSpin.mZ = -90;
                }else{
                    mCubeRender.mDesiredSpin.mX = -90;
                }
            }else if(zAction==cube.CUBE_MOVE_DOWN){
                if(zFace==1){
                    mCubeRender.mDesiredSpin.mX = 90;
                }else if(zFace==6){
                    mCubeRender.mDesiredSpin.mZ = 90;
                }else{
                    mCubeRender.mDesiredSpin.mX = 90;
                }
            }

            //And ACTION!
            mCubeRender.mSpinCube = true;
        }else{
            //Otherwise - just spin!
            mCubeRender.mScreenTouchAction = zAction;
            // Each rotation sets the whole spin vector; an action matching none of them leaves the
            // previous mDesiredSpin in place but still starts a spin.
            if(zAction==cube.CUBE_ROTATE_RIGHT){
                mCubeRender.mDesiredSpin.set(0, 90, 0);
            }else if(zAction==cube.CUBE_ROTATE_LEFT){
                mCubeRender.mDesiredSpin.set(0, -90, 0);
            }else if(zAction==cube.CUBE_ROTATE_1UP){
                mCubeRender.mDesiredSpin.set(-90, 0, 0);
            }else if(zAction==cube.CUBE_ROTATE_1DOWN){
                mCubeRender.mDesiredSpin.set(90, 0, 0);
            }else if(zAction==cube.CUBE_ROTATE_6UP){
                mCubeRender.mDesiredSpin.set(0, 0, -90);
            }else if(zAction==cube.CUBE_ROTATE_6DOWN){
                mCubeRender.mDesiredSpin.set(0, 0, 90);
            }

            mCubeRender.mSpinCube = true;
        }
        
        
        return true;
    }
    
}
