package com.alvora.thecube.rowmoves;

import com.alvora.thecube.facerow;

/**
 * Mirror of the face 2 cycle: faces 4, 6, 2, 5. Every step sets mRotateCC where face 2 sets
 * mRotate.
 */
public class face4rowmoves extends facerow{

    public face4rowmoves(int zCubeSize, int zRow){

        //Direction of rotation for the oposite face..
        int prerowcol = (zCubeSize - zRow) - 1;

        //Now set this for the BottomFace ( goes second as netxt move )
        getRowColFrom(0).mFace      = 4;
        getRowColFrom(0).mRow       = zRow;
        getRowColFrom(0).mRotateCC  = true;

        getRowColTo(0).mFace        = 6;
        getRowColTo(0).mRowCol      = false;
        getRowColTo(0).mRow         = prerowcol;

        //Now set this for the top Face ( goes first )
        getRowColFrom(1).mFace      = 6;
        getRowColFrom(1).mRowCol    = false;
        getRowColFrom(1).mRow       = prerowcol;
        getRowColFrom(1).mRotateCC  = true;

        getRowColTo(1).mFace        = 2;
        getRowColTo(1).mRow         = prerowcol;

        //Now the front face
        getRowColFrom(2).mFace      = 2;
        getRowColFrom(2).mRow       = prerowcol;
        getRowColFrom(2).mRotateCC  = true;

        getRowColTo(2).mFace        = 5;
        getRowColTo(2).mRowCol      = false;
        getRowColTo(2).mRow         = zRow;

        //Now the back face
        getRowColFrom(3).mFace      = 5;
        getRowColFrom(3).mRowCol    = false;
        getRowColFrom(3).mRow       = zRow;
        getRowColFrom(3).mRotateCC  = true;

        getRowColTo(3).mFace        = 4;
        getRowColTo(3).mRow         = zRow;

        //Turn the edges if needed
        if(zRow == 0){
            mExtraRotation = true;
            mExtraRotationFace = 1;

        }else if(zRow == zCubeSize - 1){
            mExtraRotationCC = true;
            mExtraRotationFace = 3;
        }
    }
}
