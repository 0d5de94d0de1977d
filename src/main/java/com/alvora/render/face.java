/*
 * Renders one side of the cube as a grid of coloured squares covering -0.5 to 0.5 in x and y at z
 * 0, plus an optional grey marker over one cell. The constructor sizes the grid from the cube and
 * copies piece colours, and setColors can re-read them later. The view fields, set through
 * ShowAll, ShowNone, ShowRow, ShowAllButCol or directly by cubesquare, decide in checkShowPoint
 * which cells draw renders.
 */
package com.alvora.render;

import com.alvora.thecube.cube;
import com.alvora.thecube.piece;

import javax.microedition.khronos.opengles.GL10;

public class face {
    
    public boolean mSpecialView;
    public boolean mShowNone;
    /**
     * Starts at 1, so a row view whose row was never set targets row 1.
     */
    public int mShowRow=1;
    public int mShowCol;
    public boolean mShowHide;
    public boolean mAffectsRow;
    public boolean mAffectsCol;
    
    private boolean mShowHit; //User
    public float mShowHitX;
    public float mShowHitY;
    
    /**
     * Time in milliseconds of the last highlight; draw shows the marker only within 2000 ms of it.
     */
    public long mShowTime; //Faded flash!
    
    cube  mCube;
    
    int mFace;
    int mCubeSize;
    float mRatio;
    
    float mShift;
    
    square[][] mSquares;
    public square   mHitSquare;
    
    public face(cube zCube, int zFace){
        mCube = zCube;
        mFace = zFace;
        
        mCubeSize = mCube.getSize();
        // Each cell is 1/size wide, e.g. 0.25 for a size-4 cube, so the grid always spans one
        // unit.
        mRatio    = 1.0f / mCubeSize;
        
        mSquares  = new square[mCubeSize][mCubeSize];
        for(int x=0;x<mCubeSize;x++){
            for(int y=0;y<mCubeSize;y++){
                mSquares[x][y] = new square(mRatio);
            }
        }
        
        mHitSquare = new square(mRatio);
        mHitSquare.setColor(0.5f, 0.5f, 0.5f);
        
        setColors();
    }
    
    public void setShowHit(boolean zShowHit){
        mShowHit = zShowHit;
    }
    
    /**
     * Maps each piece type to its colour; a type matching none of the six leaves the square's
     * previous colour.
     */
    public void setColors(){
        com.alvora.thecube.face facet = mCube.getFace(mFace);
        
        for(int x=0;x<mCubeSize;x++){
            for(int y=0;y<mCubeSize;y++){
                piece pp = facet.getPiece(x, y);
                if(pp.getType()==piece.PIECE_RED){
                    mSquares[x][y].setColor(square.COLOR_RED);
                }else if(pp.getType()==piece.PIECE_ORANGE){
                    mSquares[x][y].setColor(square.COLOR_ORANGE);
                }else if(pp.getType()==piece.PIECE_GREEN){
                    mSquares[x][y].setColor(square.COLOR_GREEN);
                }else if(pp.getType()==piece.PIECE_BLUE){
                    mSquares[x][y].setColor(square.COLOR_BLUE);
                }else if(pp.getType()==piece.PIECE_WHITE){
                    mSquares[x][y].setColor(square.COLOR_WHITE);
                }else if(pp.getType()==piece.PIECE_YELLOW){
                    mSquares[x][y].setColor(square.COLOR_YELLOW);
                }
            }
        }
    }
    
    public void draw(GL10 gl){
        
        float scale = 0.9f;
        // Squares draw at 90% of their cell, shifted by half the leftover so gaps are even: for
        // size 2, ratio 0.5 gives shift 0.025, and cell (1,0) starts at (0.025, -0.475) and is
        // 0.45 wide.
        float shift = ((1f - scale)/2f)*mRatio;
        
        for(int x=0;x<mCubeSize;x++){
            for(int y=0;y<mCubeSize;y++){
                if(checkShowPoint(x, y)){
                    gl.glPushMatrix();

                    float sx = ((mRatio*x)-0.5f)+shift;
                    float sy = ((mRatio*y)-0.5f)+shift;
                    gl.glTranslatef(sx, sy, 0);

                    gl.glScalef(scale, scale, scale);
                    
                    mSquares[x][y].draw(gl);
                    gl.glPopMatrix();

                }
            }
        }
        
        //The hit square
        scale = 0.6f;
        shift = ((1f - scale)/2f)*mRatio;
        
        long timenow = System.currentTimeMillis();
        long tdiff   = timenow - mShowTime;
        
        if(mShowHit && tdiff<2000){
            gl.glPushMatrix();

            float sx = ((mRatio*mShowHitX)-0.5f)+shift;
            float sy = ((mRatio*mShowHitY)-0.5f)+shift;
            // The marker is 60% of a cell, centred the same way, and lifted 0.001 in z so it sits
            // in front of the square beneath it.
            gl.glTranslatef(sx, sy, 0.001f);

            gl.glScalef(scale, scale, scale);
            
            mHitSquare.draw(gl);
            gl.glPopMatrix();
            
        }
    }
    
    public void ShowAll(){
        mSpecialView = false;
        mShowNone    = false;
    }
    
    public void ShowNone(){
        // Leaves mSpecialView as it is; checkShowPoint tests mShowNone first, so nothing draws
        // either way.
        mShowNone = true;
    }
    
    public void ShowRow(int zRow, boolean zOnly){
        mSpecialView = true;
        mShowNone    = false;
        
        mAffectsRow = true;
        mAffectsCol = false;
        
        mShowRow = zRow;
        mShowHide  = zOnly;
    }
    
    /**
     * zOnly goes to mShowHide, so true shows only the column and false shows all but it.
     */
    public void ShowAllButCol(int zCol, boolean zOnly){
        mSpecialView = true;
        mShowNone    = false;
        
        mAffectsCol = true;
        mAffectsRow = false;
        
        mShowCol = zCol;
        mShowHide  = zOnly;
    }
    
    /**
     * In a special view a cell is affected when its y equals mShowRow in row mode or its x equals
     * mShowCol otherwise; mShowHide true draws only affected cells, false draws the rest. Example:
     * row mode, mShowRow 1, mShowHide false on size 3 hides (0,1), (1,1) and (2,1).
     */
    public boolean checkShowPoint(int zX, int zY){
        if(mShowNone){
            return false;
        }
        if(!mSpecialView){
            return true;
        }

        boolean affect = false;
        if(mAffectsRow){
            if(zY==mShowRow){
                affect = true;
            }
        }else{
            if(zX==mShowCol){
                affect = true;
            }
        }
        
        if(mShowHide){
            //Only the affected
            return affect;
        
        }else{
            //All but the affected
            if(!affect){
                return true;
            }

            return false;
        }
    
    }
    
}
