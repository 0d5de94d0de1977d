/*
 * Draws the six sides of a cube as a unit cube centred on the origin, with one face renderer per
 * side stored at indices 1 to 6 and index 0 unused. The constructor creates each face from the
 * shared cube and shows all its squares; resetColors, showHit and setSpecialView then change
 * per-face display state that face.draw reads. draw picks which sides to render from the current
 * spin angles, then places each side with its own rotation and a 0.5 push outward.
 */
package com.alvora.render;

import com.alvora.thecube.cube;
import com.alvora.vector.vector3d;

import javax.microedition.khronos.opengles.GL10;

public class cubesquare {
    
    /**
     * Face number from the last showHit call with zOn set, or -1 when no face is highlighted.
     */
    public int mShowHitFace;
    public int mShowHitFaceX;
    public int mShowHitFaceY;
    
    cube  mCube;
    face[] mFaces;
    
    public cubesquare(cube zCube){
        mFaces = new face[7];
        
        mCube = zCube;
        for(int i=1;i<7;i++){
            mFaces[i] = new face(mCube,i);
            
            setNormalView(i);
        }
    }
    
    public void resetColors(){
        for(int i=1;i<7;i++){
           mFaces[i].setColors();
        }
    }
    
    /**
     * Clears the highlight on every face except zFace, and lights that one only when zOn is true;
     * its timestamp starts the two-second flash that face.draw checks. A face number outside 1 to
     * 6 leaves all faces unlit.
     */
    public void showHit(boolean zOn, int zFace, int zX, int zY){
        mShowHitFace = -1;
        mShowHitFaceX = zX;
        mShowHitFaceY = zY;
        for(int i=1;i<7;i++){
            if(i==zFace && zOn){
                mShowHitFace = i;
                mFaces[i].setShowHit(true);
                
                //Turn on the flash feature..
                mFaces[i].mShowTime = System.currentTimeMillis();
                mFaces[i].mShowHitX = zX;
                mFaces[i].mShowHitY = zY;
                
            }else{
                mFaces[i].setShowHit(false);
            }
        }
    }  
    
    public void setNormalView(int zFace){
        mFaces[zFace].ShowAll();
    }

    public void setNoneView(int zFace){
        mFaces[zFace].ShowNone();
    }
    
    /**
     * zRowCol true ties zAffected to a row and false to a column; zShowHide true then shows only
     * that line, false shows everything else.
     */
    public void setSpecialView(int zFace, boolean zRowCol, boolean zShowHide, int zAffected){
        //Set the special orders..
        mFaces[zFace].mSpecialView = true;
        mFaces[zFace].mShowNone    = false;
        mFaces[zFace].mShowHide    = zShowHide;
        
        if(zRowCol){
            mFaces[zFace].mShowRow = zAffected;
            mFaces[zFace].mAffectsRow = true;
            mFaces[zFace].mAffectsCol = false;
        }else{
            mFaces[zFace].mShowCol = zAffected;
            mFaces[zFace].mAffectsRow = false;
            mFaces[zFace].mAffectsCol = true;
        }
    }
    
    public void draw(GL10 gl, vector3d zSpin){
        
        //Draw only the faces visible from the current spin..
        boolean view1;
        boolean view2;
        boolean view3;
        boolean view4;
        boolean view5;
        boolean view6;

        // Faces 1, 4 and 6 draw by default; the first spin axis past 40 degrees either way,
        // checked Y then X then Z, overrides that. Worked cases: mY -50 draws 3, 4, 6; mX -50
        // draws 1, 2, 6; mZ 50 draws 1, 2, 6; mY 50 draws 1, 4, 5.
        view1 = true;
        view2 = false;
        view3 = false;
        view4 = true;
        view5 = false;
        view6 = true;
        
            if(zSpin.mY<-40){
                view1 = false;
                view2 = false;
                view5 = false;

                view3 = true;
                view6 = true;
            
            }else if(zSpin.mY>40){
                view3 = false;
                view2 = false;
                view6 = false;

                view1 = true;
                view5 = true;
            
            }else if(zSpin.mX<-40){
                view3 = false;
                view6 = true;
                view5 = false;

                view1 = true;
                view2 = true;
                view4 = false;
            
            }else if(zSpin.mX>40){
                view1 = false;
                view6 = true;
                view5 = false;

                view3 = true;
                view2 = false;
            
            }else if(zSpin.mZ<-40){
                view1 = true;
                view3 = false;
                view2 = false;

                view4 = true;
                view5 = true;
                view6 = false;
                
            }else if(zSpin.mZ>40){
                view1 = true;
                view3 = false;
                view2 = true;

                view4 = false;
                view5 = false;
                view6 = true;
                
            }
        
        if(view1){
            // Each push and pop pair keeps one side's rotation and translation from leaking into
            // the next.
            gl.glPushMatrix();
                // Each side moves 0.5 along its own z after rotation; face squares span -0.5 to
                // 0.5, so the six sides close a unit cube.
                gl.glTranslatef(0,0,0.5f);
                mFaces[1].draw(gl);
            gl.glPopMatrix();
        }
        
        if(view2){
            gl.glPushMatrix();
            gl.glRotatef(90, 1.0f, 0.0f, 0.0f);
                gl.glTranslatef(0,0,0.5f);
                mFaces[2].draw(gl);
            gl.glPopMatrix();
        }
        
        // Faces 3, 5 and 6 share this 180-degree turn about X: face 3 lands opposite face 1, and
        // faces 5 and 6 add 90 degrees either way about Y to reach the sides.
        gl.glPushMatrix();
        gl.glRotatef(180, 1.0f, 0.0f, 0.0f);
            if(view3){
                gl.glPushMatrix();
                    gl.glTranslatef(0,0,0.5f);
                    mFaces[3].draw(gl);
                gl.glPopMatrix();
            }
        
            if(view5){
                gl.glPushMatrix();
                gl.glRotatef(-90, 0.0f, 1.0f, 0.0f);
                    gl.glTranslatef(0,0,0.5f);
                    mFaces[5].draw(gl);
                gl.glPopMatrix();
            }
        
            if(view6){
                gl.glPushMatrix();
                gl.glRotatef(90, 0.0f, 1.0f, 0.0f);
                    gl.glTranslatef(0,0,0.5f);
                    mFaces[6].draw(gl);
                gl.glPopMatrix();
            }
        gl.glPopMatrix();
        
        if(view4){
            gl.glPushMatrix();
                // A 270-degree turn about X puts face 4 opposite face 2, which uses 90.
                gl.glRotatef(270, 1.0f, 0.0f, 0.0f);
                gl.glTranslatef(0,0,0.5f);
                mFaces[4].draw(gl);
            gl.glPopMatrix();
        }
    }
    
    
}
