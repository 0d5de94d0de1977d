package com.alvora.thecube.rowmoves;

import com.alvora.thecube.facerow;

public class face1rowmoves extends facerow{

    public face1rowmoves(int zCubeSize, int zRow){
        //Column or row  - Depends which column in the row..
        int prerowcol = (zCubeSize - zRow) - 1;

        //Now set this for the BottomFace ( goes second as netxt move )
        getRowColFrom(0).mFace      = 1;
        getRowColFrom(0).mRow       = zRow;
        // Only the steps that leave face 1 and leave face 5 carry a 180 degree flip. The other
        // steps copy the strip as it is.
        getRowColFrom(0).mRotate180 = true;

        getRowColTo(0).mFace        = 6;
        getRowColTo(0).mRow         = prerowcol;

        //Now set this for the top Face ( goes first )
        getRowColFrom(1).mFace      = 6;
        getRowColFrom(1).mRow       = prerowcol;

        getRowColTo(1).mFace        = 3;
        getRowColTo(1).mRow         = prerowcol;

        //Now the back face
        getRowColFrom(2).mFace      = 3;
        getRowColFrom(2).mRow       = prerowcol;

        getRowColTo(2).mFace        = 5;
        getRowColTo(2).mRow         = prerowcol;

        //Now the back face
        getRowColFrom(3).mFace      = 5;
        getRowColFrom(3).mRow       = prerowcol;
        getRowColFrom(3).mRotate180 = true;

        getRowColTo(3).mFace        = 1;
        getRowColTo(3).mRow         = zRow;

        //Turn the edges if needed
        if(zRow == 0){
            mExtraRotation = true;
            mExtraRotationFace = 2;

        }else if(zRow == zCubeSize - 1){
            mExtraRotationCC = true;
            mExtraRotationFace = 4;
        }
    }
}
