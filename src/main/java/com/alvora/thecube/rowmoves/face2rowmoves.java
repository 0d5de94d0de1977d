package com.alvora.thecube.rowmoves;

import com.alvora.thecube.facerow;

public class face2rowmoves extends facerow {

    /**
     * A row of face 2 runs through faces 6, 4 and 5, and some of those steps use mRowCol false.
     * Every step sets mRotate.
     */
    public face2rowmoves(int zCubeSize, int zRow){
        //Direction of rotation for the oposite face..
        int prerotcol = (zCubeSize - zRow) - 1;

        //Set this for the Front face ( goes first as next move )
        getRowColFrom(0).mFace      = 2;
        getRowColFrom(0).mRow       = zRow;
        getRowColFrom(0).mRotate    = true;

        getRowColTo(0).mFace        = 6;
        getRowColTo(0).mRowCol      = false;
        getRowColTo(0).mRow         = zRow;

        //Now set this for the back Face ( goes second )
        getRowColFrom(1).mFace      = 6;
        getRowColFrom(1).mRowCol    = false;
        getRowColFrom(1).mRow       = zRow;
        getRowColFrom(1).mRotate    = true;

        getRowColTo(1).mFace        = 4;
        getRowColTo(1).mRow         = prerotcol;

        //Now the back face
        getRowColFrom(2).mFace      = 4;
        getRowColFrom(2).mRow       = prerotcol;
        getRowColFrom(2).mRotate    = true;

        getRowColTo(2).mFace        = 5;
        getRowColTo(2).mRowCol      = false;
        getRowColTo(2).mRow         = (zCubeSize - zRow) -1;

        //Now the back face
        getRowColFrom(3).mFace      = 5;
        getRowColFrom(3).mRowCol    = false;
        getRowColFrom(3).mRow       = prerotcol;
        getRowColFrom(3).mRotate    = true;

        getRowColTo(3).mFace        = 2;
        getRowColTo(3).mRow         = zRow;

        //Turn the edges if needed
        if(zRow == 0){
            mExtraRotation = true;
            mExtraRotationFace = 3;

        }else if(zRow == zCubeSize - 1){
            mExtraRotationCC = true;
            mExtraRotationFace = 1;
        }
    }
}
