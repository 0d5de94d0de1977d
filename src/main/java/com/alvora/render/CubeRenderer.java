/*
 * Draws a cube of coloured squares with OpenGL ES, turns screen touches into face and cell picks,
 * and animates moves. resetCube must run before drawing, because it sets up the cube, the two
 * square sets and the hit planes; onSurfaceChanged sets up the camera and view frames that touch
 * picking uses. A move is started by setting mSpinCube, mDesiredSpin and mScreenTouchAction.
 * onDrawFrame then runs the cube change on a worker thread, blends the spin over mSpinDuration,
 * waits for the worker to finish, redraws the cube and reports a solve. The fixed square set draws
 * the still part of the cube, and the second set draws the turning part.
 */
package com.alvora.render;

import android.content.Context;
import android.opengl.GLU;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alvora.thecube.cube;
import com.alvora.thecube.showhide;
import com.alvora.vector.line;
import com.alvora.vector.plane;
import com.alvora.vector.vector3d;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CubeRenderer implements MyGLSurface.Renderer {
	
	/**
	 * Intended move lengths in milliseconds; resetCube sets mSpinDuration to 300 whatever these
	 * are.
	 */
	public static final float TIME_USERMOVE = 250;
	public static final float TIME_AUTOMOVE = 200;
	
    public float 			mNearDist  = 1.0f;
    public float 			mFarDist   = 50.0f;
    public float 			mFOV	   = 45.0f;	
	public Context 			mContext;
	public float			mScreenWidth,mScreenHeight;
    private boolean 		mTranslucentBackground;

    //The cube we are rendering..
    cube 					mCube;
	public int 				mCubeSize;
	
	/**
	 * mSpinCubeLast is set while no move is running, so the first frame that sees mSpinCube can
	 * tell a move has just begun and can start it.
	 */
	public boolean 			mSpinCube;
	public boolean 			mSpinCubeLast;
	public vector3d 		mStartSpin;
	public vector3d 		mEndSpin;
	public vector3d 		mTotalSpin;
	public vector3d 		mDesiredSpin;
	public float 			mSpinDuration;
	public long	 			mSpinTimer;
	
	/**
	 * Solved state before and after the latest move; a message is shown only when the state goes
	 * from unsolved to solved.
	 */
	public boolean			mSolvedLastGo;
	public boolean			mSolvedNow;
	
	public boolean			mUseTimer;
	public long				mTimerStart;
	
	//Zoom levels..
	int 					mZoomLevel = 3;
	
	//The message to show
	String					mMessageText;
	
	//Squares to draw the cube..
	public	cubesquare		mCubeSquare;
	/**
	 * Draws the layers that turn during a move; the views set in onDrawFrame make each face show
	 * in only one of the two sets.
	 */
	public	cubesquare		mCubeSquareRot;
	public	showhide		mShowHide;
	
	//Are we rendering
	public	boolean			mRendering;
	
	//SCreen touch positions
	public boolean			mScreenTouchPos;
	/**
	 * Face and cell picked by the last touch, passed to cube.action for single moves 0 to 3.
	 */
	public int				mScreenTouchPosFace;
	public int				mScreenTouchPosFaceX;
	public int				mScreenTouchPosFaceY;
	
	/**
	 * Values 0 to 3 turn one layer at the touched cell; 4 to 9 turn the whole cube, layer by
	 * layer.
	 */
	public int				mScreenTouchAction;
	public int				mScreenTouchRotate;
	
	//Check Collisions with plane..
	public plane			mFrontPlane;
	public plane			mFrontPlane2;
	public plane			mFrontPlane3;
	
	//The view position
	vector3d 		mCameraPos;
	vector3d 		mCameraView;
	vector3d 		mCameraDir;
	vector3d 		mCameraPerp;
	vector3d 		mCameraNorm;
	/**
	 * Bottom-left corners, top-right corners and sizes of the near and far clip rectangles in
	 * world space, used to turn a screen point into a ray.
	 */
	vector3d 		mNearFrame;
	vector3d 		mNearFrameTop;
	vector3d 		mNearFrameSize;
	vector3d		mFarFrame;
	vector3d 		mFarFrameTop;
	vector3d 		mFarFrameSize;

	public CubeRenderer(Context zContext){
		super();
		log("CubeRenderer");
		mContext = zContext;
	}

	protected void log(String zLog){
		Log.v("AlvoRa", "CubeRenderer : "+zLog);
	}
	
	//Reset the cube
	public void resetCube(cube zCube){
		resetCube(zCube,true);
		mSolvedNow  = mCube.checkSolved();
		mSolvedLastGo = mSolvedNow;
	}
	
	/**
	 * Each call moves the level one step and clamps it, then derives from the new position the
	 * camera basis and the near and far frames that touch picking uses. For example, at level 3 the
	 * camera is at x = z = 1.7 + 0.3 = 2.0 and y = 1.5 + 0.225 = 1.725.
	 */
	public void setZoomView(boolean zZoomIn){
		//Zoom in/out
		if(!zZoomIn){
			mZoomLevel++;
		}else{
			mZoomLevel--;
		}
		if(mZoomLevel>6){
			mZoomLevel=6;
		}else if(mZoomLevel<0){
			mZoomLevel=0;
		}
		
		//camera pos
		log("ZOOM VIEW : "+mZoomLevel);
		float start = 1.7f;
		start += mZoomLevel * 0.1f;
		float starty = 1.5f;
		starty += mZoomLevel * 0.075f;
		
		mCameraPos = new vector3d(start,starty,start);
		
        //And where?..
        mCameraView = new vector3d();
        // Camera basis: a sideways vector from the Y axis and the camera position, an up vector
        // from the camera position and that sideways vector, and a view direction towards
        // mCameraView.
        mCameraPerp = vector3d.VECTOR_AXIS_Y.scalarproduct(mCameraPos).normalize();
        mCameraNorm = mCameraPos.scalarproduct(mCameraPerp).normalize();
        mCameraDir  = mCameraView.subtract(mCameraPos).normalize(); 
        
        float ratio = mScreenWidth / mScreenHeight;
        
        //Now lets work out the frame details with this..
        double fovRadians = Math.toRadians(mFOV);
        double fovX = fovRadians / 2;
        
        //the frame size..
        float Hnear  = 2 * (float) Math.tan(fovX) * mNearDist;
        float Wnear = Hnear * ratio;
    	
        float Hfar  = 2 * (float) Math.tan(fovX) * mFarDist;
        float Wfar = Hfar * ratio;
        
        mNearFrameSize = new vector3d(Wnear,Hnear,0);
    	mFarFrameSize	= new vector3d(Wfar,Hfar,0);
    	
    	//a bit different to below..
    	mNearFrame    = mCameraPos.add(mCameraDir.scale(mNearDist));
    	mNearFrame    = mNearFrame.add(mCameraPerp.scale(-Wnear/2));
    	mNearFrame    = mNearFrame.add(mCameraNorm.scale(-Hnear/2));
    	mNearFrameTop = new vector3d(mNearFrame);
    	mNearFrameTop = mNearFrameTop.add(mCameraPerp.scale(Wnear));
    	mNearFrameTop = mNearFrameTop.add(mCameraNorm.scale(Hnear));	
    	
        // The far frame is built the same way at mFarDist, so a ray from a near-frame point to the
        // matching far-frame point follows the view through that pixel.
        mFarFrame    = mCameraPos.add(mCameraDir.scale(mFarDist));
        mFarFrame    = mFarFrame.add(mCameraPerp.scale(-Wfar/2));
        mFarFrame    = mFarFrame.add(mCameraNorm.scale(-Hfar/2));
        mFarFrameTop = new vector3d(mFarFrame);
        mFarFrameTop = mFarFrameTop.add(mCameraPerp.scale(Wfar));
        mFarFrameTop = mFarFrameTop.add(mCameraNorm.scale(Hfar));       
	}
	
	
	/**
	 * Both solved flags start true, so no message appears until the cube has first been unsolved
	 * by a move; the solve timer restarts now.
	 */
	public void resetCube(cube zCube , boolean zShowHit){
		log("resetCube "+zCube.getSize());
		
		mSpinDuration = TIME_USERMOVE;
		mTranslucentBackground = false;
		
		//The cube to display..
		mCube 				= zCube;
		mCubeSize           = mCube.getSize();
		
		//No screen touch
		mScreenTouchPos       = false;
		
		//Start the timer..
		mUseTimer = true;
		//Current time
		mTimerStart = System.currentTimeMillis();
		mSolvedNow  = true;
		mSolvedLastGo = true;
		
		//No spin
		mSpinCube 			= false;
		mSpinCubeLast 		= false;
		mSpinDuration 		= 300.0f;
		mSpinTimer    		= 0;
		mDesiredSpin  		= new vector3d();
		mTotalSpin    		= new vector3d();
		mStartSpin 			= new vector3d();
		mEndSpin			= new vector3d();
		
		//A normal view and a none view
		mCubeSquare    = new cubesquare(mCube);
		mCubeSquareRot = new cubesquare(mCube);
		
		//The one to rotate is the hitsquare
		mCubeSquare.showHit(zShowHit,1,0,0);
		
		//And the three planes for the three views..
		mFrontPlane = new plane(new vector3d(0, 0, 0.5f),
								 new vector3d(1, 0, 0.5f),
								 new vector3d(0, 1, 0.5f));
		
		// The first plane sits at z = 0.5, this one at y = 0.5 and the next at x = 0.5;
		// checkCollisionWithPlane reads hits against each plane's own axes.
		mFrontPlane2 = new plane(new vector3d(0, 0.5f, 0),
				 				  new vector3d(1, 0.5f, 0),
				 				  new vector3d(0, 0.5f, -1));
		
		mFrontPlane3 = new plane(new vector3d(0.5f, 0, 0),
				 				  new vector3d(0.5f, 0, 1),
				 				  new vector3d(0.5f, -1, 0));
		
	}

	/**
	 * The worker reads mMessageText when it runs rather than when this is called, and stays in
	 * Looper.loop until the toast has had time to show and hide, then quits.
	 */
	public void showMessage(String zText){
		if(mContext == null){
			return;
		}
		mMessageText = zText;
		log("MESSAGE : "+zText);
		//Toasts need a looper, so show it from its own thread
		Thread thread = new Thread(new Runnable(){
			public void run(){
				Looper.prepare();
				Toast toast = Toast.makeText(mContext, mMessageText, Toast.LENGTH_LONG);
				toast.show();
				new Handler().postDelayed(new Runnable(){
					public void run(){
						Looper.myLooper().quit();
					}
				}, 5000);
				Looper.loop();
				Looper.myLooper().quit();
				
			}
		});
		thread.start();
	}
	
    public void onDrawFrame(GL10 gl) {
    	//We have started renderng..
    	mRendering = true;
    	
        /*
         * Usually, the first thing one might want to do is to clear
         * the screen. The most efficient way of doing this is to use
         * glClear().
         */
        
        //SHOULD PROBABLY USE FRAMEBUFFERS..
        
        
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        /*
         * Now we're ready to draw some 3D objects
         */
        
        //so we are drawing with default draw mode..
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        //and no transforms
        gl.glLoadIdentity();

        //Check for moves..
        if(mSpinCube){
        	//time now
        	long timenow = System.currentTimeMillis();
        	
        	//Ready to spin cllocks
        	if(mSpinCubeLast){
        		//yup.. we've started spinning..
        		mSpinCubeLast = false;
        		//when we started
        		mSpinTimer = timenow;
        		//start at the current spin, go till total
        		mStartSpin.set(mTotalSpin);
        		// The target angle is fixed when the move starts; frames then blend from
        		// mStartSpin towards mEndSpin.
        		mEndSpin.set(mTotalSpin.add(mDesiredSpin)); 
        		
        		// 0 if direct move
        		if((mScreenTouchAction == cube.CUBE_MOVE_UP) ||         		   
        		   (mScreenTouchAction == cube.CUBE_MOVE_DOWN) ||
        		   (mScreenTouchAction == cube.CUBE_MOVE_LEFT) ||
        		   (mScreenTouchAction == cube.CUBE_MOVE_RIGHT) ){ 
        			
        			// The cube change runs off the render thread, so frames keep drawing while it
        			// works.
        			Thread thread = new Thread(new Runnable(){
    					public void run(){
	        				//A single move..
	        				mCube.action(mScreenTouchPosFace, mScreenTouchPosFaceX, mScreenTouchPosFaceY, mScreenTouchAction);	        			
    					}
    				});
        			thread.start();
        				        			
        			// Faces 1 to 6: whole faces go to one square set, and faces that are only
        			// partly affected are split by row or column between the fixed set and the
        			// turning set.
        			for(int i=1;i<7;i++){
        				boolean showall  = mShowHide.mShowAll[i];
                    	boolean shownone = mShowHide.mShowNone[i];
        				//which one is this???
        				if(showall){
        					mCubeSquare.setNormalView(i);
                        	mCubeSquareRot.setNoneView(i);
        				}else if(shownone){
        					mCubeSquare.setNoneView(i);
                        	mCubeSquareRot.setNormalView(i);
        				}else{
        					mCubeSquare.setSpecialView(i, 
        							                   mShowHide.mAffectsRows[i],
        							                   false,
        									           mShowHide.mAffectedRowCol[i]);
        					
        					mCubeSquareRot.setSpecialView(i, 
		                   							   mShowHide.mAffectsRows[i],
		                   							   true,
		                   							   mShowHide.mAffectedRowCol[i]);
        				}
        			}
        			
        		}else{
        			//Rotate the whole cube, one layer at a time..
                	Thread thread = new Thread(new Runnable(){
    					// mActionState marks this worker as busy; the end-of-spin code polls it
    					// before reading the cube.
    					public void run(){
    						//Mark that the cube is doing its action..
    						mCube.mActionState = cube.ACTION_RUNNING;
    						
    						//The row or col..
        					int sx = 0;
        					int sy = 0; 
        					
        					//a move..
        					int trans 	  = 1;
        					
        					// Each branch calls cube.action once for every layer index 0 to
        					// mCubeSize-1, so the whole cube turns; the two face 6 turns pass 6 as the
        					// face instead of 1.
        					if(mScreenTouchAction == cube.CUBE_ROTATE_RIGHT){
        						for(int i=0;i<mCubeSize;i++){
            	        			mCube.action(trans, sx, i, cube.CUBE_MOVE_RIGHT,false);
            	        		}
        					}else if(mScreenTouchAction == cube.CUBE_ROTATE_LEFT){
        						for(int i=0;i<mCubeSize;i++){
            	        			mCube.action(trans, sx, i, cube.CUBE_MOVE_LEFT,false);
            	        		}
        					}else if(mScreenTouchAction == cube.CUBE_ROTATE_1UP){
        						for(int i=0;i<mCubeSize;i++){
            	        			mCube.action(trans, i, sy, cube.CUBE_MOVE_UP,false);
            	        		}
        					}else if(mScreenTouchAction == cube.CUBE_ROTATE_1DOWN){
        						for(int i=0;i<mCubeSize;i++){
            	        			mCube.action(trans, i, sy, cube.CUBE_MOVE_DOWN,false);
            	        		}
        					}else if(mScreenTouchAction == cube.CUBE_ROTATE_6UP){
        						for(int i=0;i<mCubeSize;i++){
            	        			mCube.action(6, i, sy, cube.CUBE_MOVE_UP,false);
            	        		}
        					}else if(mScreenTouchAction == cube.CUBE_ROTATE_6DOWN){
        						for(int i=0;i<mCubeSize;i++){
            	        			mCube.action(6, i, sy, cube.CUBE_MOVE_DOWN,false);
            	        		}
        					}
    						
    						//Finished..
    						mCube.mActionState = cube.ACTION_STOPPED;
    					}
    				});
        			
        			thread.start();
        			// In a whole-cube turn every face moves, so the fixed set hides all faces and
        			// the turning set shows them all.
        			for(int i=1;i<7;i++){
        				mCubeSquare.setNoneView(i);
                    	mCubeSquareRot.setNormalView(i);	        				
    				}
        		}
        		
        	}
        	
        	//How long since
        	long diff = timenow - mSpinTimer;
        	// diff is clamped to between 0 and mSpinDuration; reaching the upper bound ends the
        	// move in this same frame.
        	if(diff<0){
        		diff=0;
        	}else if(diff > mSpinDuration){
        		diff = (long) mSpinDuration;
        		
        		//Wait for mCube to finish..
        		while(mCube.mActionState == cube.ACTION_RUNNING){
        			try{
        				//ccceeepppp
        				Thread.sleep(50);
        			}catch (InterruptedException e) {
        				log("Waiting for cube!!!!");
					}
        		}
        		
        		//restore view..
        		for(int i=1;i<7;i++){
        			mCubeSquare.setNormalView(i);
                	mCubeSquareRot.setNoneView(i);	        				
				}
        		
        		//And the squares need to get teh new colors..
        		mCubeSquare.resetColors();
        		mCubeSquareRot.resetColors();
        		
        		//Reset the spin...
            	mStartSpin = new vector3d();
            	mTotalSpin = new vector3d();
            	mSpinCube  = false;
        		
        		//Are we solved?
        		mSolvedNow  = mCube.checkSolved();
            	
            	// For example, a solve 65,000 ms after mTimerStart shows "0hrs : 1mins : 5secs",
            	// and the timer restarts from now.
            	if(mSolvedNow){
                	if(!mSolvedLastGo){
	                	if(mUseTimer){
	                		//Current time
	                		long timenow1 = System.currentTimeMillis();
	                		long diff1 = (timenow1 - mTimerStart);
	                		
	                		showMessage("Solved\n\nTime : "+convertTime(diff1));
	                		mTimerStart = timenow1;
	                	}else{
	                		//Just tell them they've done it!
							showMessage("Solved");
	                	}
                	}					
				}
            	
            	mSolvedLastGo = mSolvedNow;
        	}
        	
        	// Linear blend: with duration 300 and diff 150, ratio 0.5 gives the midpoint between
        	// the start and end angles.
        	if(mSpinCube){
        		//How far through are we vs desired spin time
        		float ratio = ( (float) diff / mSpinDuration ); 
        		
        		
        		//Find the total spin
        		mTotalSpin = mStartSpin.scale(1.0f - ratio).add(mEndSpin.scale(ratio));	
        	}        		
        }
        else{
        	//No longer spinning..
        	mSpinCubeLast = true;
        	// Keeps mStartSpin equal to mTotalSpin between moves, so the next move starts from the
        	// angle that is drawn.
        	mStartSpin.set(mTotalSpin);
        }
        
        //Move the camera..
        GLU.gluLookAt(gl, mCameraPos.mX, mCameraPos.mY, mCameraPos.mZ, mCameraView.mX, mCameraView.mY, mCameraView.mZ, mCameraNorm.mX, mCameraNorm.mY, mCameraNorm.mZ);
        
        //Draw the main cube..
    	gl.glPushMatrix();
    	
    	//Rotate it..
    	gl.glRotatef(mStartSpin.mX, 1, 0, 0);
    	// The still part of the cube is drawn at the move's start angle, and only the turning set
    	// uses the blended angle.
    	gl.glRotatef(mStartSpin.mY, 0, 1, 0);
    	gl.glRotatef(mStartSpin.mZ, 0, 0, 1);
    	
    	//Sort out positions etc..
    	mCubeSquare.draw(gl, mStartSpin);
    	
    	//restore..
    	gl.glPopMatrix();
        
        //Now draw the rotating segment..
        if(mSpinCube){
        	gl.glPushMatrix();
        	
        	//Rotate it..
        	gl.glRotatef(mTotalSpin.mX, 1, 0, 0);
        	gl.glRotatef(mTotalSpin.mY, 0, 1, 0);
        	gl.glRotatef(mTotalSpin.mZ, 0, 0, 1);
        	
        	//Sort out positions etc..
        	mCubeSquareRot.draw(gl, mTotalSpin);
        	
        	//restore..
        	gl.glPopMatrix();
        }
        
        //Finished Rendering..
        mRendering = false;
    }

    /**
     * Sets the projection and camera, then derives the near and far frames; screen-to-world
     * picking depends on all of these.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        log("onSurfaceChanged "+width+" "+height);
    	
        //And this is the drawing area..
        gl.glViewport(0, 0, width, height);

        
        /*
         * Set our projection matrix. This doesn't have to be done
         * each time we draw, but usually a new projection needs to
         * be set when the viewport is resized.
         */

        float ratio = (float) width / height;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        
        // The vertical field of view is 45 degrees, and the near and far planes are at 1 and 50.
        GLU.gluPerspective(gl, mFOV, ratio, mNearDist, mFarDist);
       
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        mScreenWidth  = width;
        mScreenHeight = height;
        
        //The view position, kept at the current zoom level..
        mZoomLevel--;
        setZoomView(false);
        
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	log("onSurfaceCreated");
    	
    	gl.glEnable(GL10.GL_DITHER);
        /*
         * Some one-time OpenGL initialization can be made here
         * probably based on features of this particular context
         */
         gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
                 GL10.GL_FASTEST);

        gl.glClearColor(0,0,0,0);
        gl.glShadeModel(GL10.GL_SMOOTH);
        // Culls front-facing polygons and turns on depth testing, so the winding of the drawn
        // squares decides what stays visible.
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glCullFace(GL10.GL_FRONT);
        gl.glEnable(GL10.GL_DEPTH_TEST);
    }
    
    
    public void screenTouchOff(){
    	mScreenTouchPos = false;
    }
    public void setScreenTouch(int zFace,int zX,int zY){
    	setScreenTouch(zFace,zX,zY,false);
    }
    /**
     * Records the pick; the hit marker is moved only when zShowHit is set.
     */
    public void setScreenTouch(int zFace,int zX,int zY, boolean zShowHit){
    	mScreenTouchPos       = true;
		mScreenTouchPosFace   = zFace;
		mScreenTouchPosFaceX  = zX;
		mScreenTouchPosFaceY  = zY;	
		if(zShowHit){
			mCubeSquare.showHit(true, zFace, zX, zY);
		}
    }
    
    
    /**
     * Clears any earlier pick first, so a touch that misses all three planes leaves no pick. The
     * planes are tried in order and tag the hit as face 1, 4 or 6; the first hit within
     * 0..mCubeSize on both axes wins.
     */
    public void screenTouch(float zx,float zy){
    	line screenline = calculateIntersection(zx, zy);
    	
    	//Turn off the touch function..
    	screenTouchOff();
    	
    	//Hit the three planes..
    	vector3d inter = checkCollisionWithPlane(screenline, mFrontPlane);
    	boolean xvalid = inter.mX>=0 && inter.mX<=mCubeSize;
	    boolean yvalid = inter.mY>=0 && inter.mY<=mCubeSize;
    	if(xvalid && yvalid){
        	setScreenTouch(1,(int)inter.mX,(int)inter.mY);
    	}else{
    		inter = checkCollisionWithPlane(screenline, mFrontPlane2);
    		xvalid = inter.mX>=0 && inter.mX<=mCubeSize;
    	    yvalid = inter.mY>=0 && inter.mY<=mCubeSize;
        	if(xvalid && yvalid){
        		setScreenTouch(4,(int)inter.mX,(int)inter.mY);
        	}else{
        		inter = checkCollisionWithPlane(screenline, mFrontPlane3);
        		xvalid = inter.mX>=0 && inter.mX<=mCubeSize;
        	    yvalid = inter.mY>=0 && inter.mY<=mCubeSize;
            	if(xvalid && yvalid){
            		setScreenTouch(6,(int)inter.mX,(int)inter.mY);
            	}
        	}
    	}       	
    }
    
    public line calculateIntersection(float zx, float zy){
    	//flip Y - because top left is 0,0 on android but we want bottom left 0,0
    	// Android's y increases downwards, so it is flipped to match OpenGL's bottom-left origin;
    	// for example, on an 800-pixel-high screen a touch at y = 200 gives a ratio of 0.75.
    	float y = mScreenHeight - zy;
        float xposratio = zx / mScreenWidth;
        float yposratio = y / mScreenHeight;
        
        //The lines to collide with the magical plane
        //On the near frame..
        vector3d pos = new vector3d(mNearFrame);
        // The ratios place the point inside each frame rectangle; (0.5, 0.5) gives the frame
        // centre.
        pos = pos.add( mCameraPerp.scale(xposratio).scale(mNearFrameSize.mX) );
        pos = pos.add( mCameraNorm.scale(yposratio).scale(mNearFrameSize.mY) ); 
        
        //Which on the far frame..
        vector3d posfar = new vector3d(mFarFrame);
        posfar = posfar.add( mCameraPerp.scale(xposratio).scale(mFarFrameSize.mX) );
        posfar = posfar.add( mCameraNorm.scale(yposratio).scale(mFarFrameSize.mY) );
        
        //Define a line..
        line screenline = new line(pos, posfar);
        
        return screenline;
    }
    
    /**
     * Finds the ray parameter where the line meets the plane, then projects the point onto the
     * plane's axes. Offsetting by 0.5 and scaling by the cube size turns a coordinate into a cell
     * position; for example, with size 3 a hit at 0 gives 1.5, which callers truncate to cell 1.
     */
    public vector3d checkCollisionWithPlane(line zLine,plane zPlane){
        //check intersection..
        float tt = zPlane.intersects(zLine);
        
        
    	//The intersection point..
        vector3d inter = zLine.mStart.add(zLine.getLine().scale(tt));
    	float xhit = inter.dotproduct(zPlane.mXAxis);
    	float yhit = inter.dotproduct(zPlane.mYAxis);
    	
    	//Is that on our square?
    	float squarex = (xhit + 0.5f) * mCubeSize;
    	float squarey = (yhit + 0.5f) * mCubeSize;
    	
    	return new vector3d(squarex, squarey, 0);
    }
    
    public int[] getConfigSpec() {
        // mTranslucentBackground is set only to false within this class, so the depth-only list is
        // the one returned after resetCube.
        if (mTranslucentBackground) {
            // We want a depth buffer and an alpha buffer
            int[] configSpec = {
                    EGL10.EGL_RED_SIZE,       8,
                    EGL10.EGL_GREEN_SIZE,     8,
                    EGL10.EGL_BLUE_SIZE,      8,
                    EGL10.EGL_ALPHA_SIZE,     8,
                    EGL10.EGL_DEPTH_SIZE,     16,
                    EGL10.EGL_NONE
            };
            return configSpec;
        } else {
            // We want a depth buffer, don't care about the
            // details of the color buffer.
            int[] configSpec = {
                    EGL10.EGL_DEPTH_SIZE,     16,
                    EGL10.EGL_NONE
            };
            return configSpec;
        }
    }
    
    /**
     * Splits milliseconds into whole hours, minutes and seconds with floor division; for example,
     * 3,725,000 gives "1hrs : 2mins : 5secs". Any remainder below a second is dropped.
     */
    public String convertTime(long zMilli){
		float f = zMilli;
		
		float sec  = 1000;
		float min  = 60 * sec;
		float hr   = 60 * min;
		float hrs   = (float)Math.floor(f / hr);
		float mins  = (float)Math.floor((f - (hr*hrs)) / min);
		float secs  = (float)Math.floor((f - (hr*hrs) - (min*mins)) / sec);
		int ihrs = (int)hrs;
		int imins = (int)mins;
		int isecs = (int)secs;
		return ihrs+"hrs : "+imins+"mins : "+isecs+"secs";
    } 
}
