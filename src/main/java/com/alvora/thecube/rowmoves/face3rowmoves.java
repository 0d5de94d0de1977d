package com.alvora.thecube.rowmoves;

import com.alvora.thecube.facerow;

/**
 * A row of face 3 runs through faces 6, 1 and 5. Only the steps into face 1 and out of face 1 use
 * the mirrored index.
 */
public class face3rowmoves extends facerow {

    public face3rowmoves(int zCubeSize, int zRow){

        //Column or row  - Depends which column in the row..
        int prerowcol = (zCubeSize - zRow) - 1;

        //Now set this for the BottomFace ( goes second as netxt move )
        getRowColFrom(0).mFace      = 3;
        getRowColFrom(0).mRow       = zRow;

        getRowColTo(0).mFace        = 6;
        getRowColTo(0).mRow         = zRow;

        //Now set this for the top Face ( goes first )
        getRowColFrom(1).mFace      = 6;
        getRowColFrom(1).mRow       = zRow;
        // Leaving face 6 and leaving face 1 flip the strip by 180 degrees, which is why those two
        // steps use the mirrored row.
        getRowColFrom(1).mRotate180 = true;

        getRowColTo(1).mFace        = 1;
        getRowColTo(1).mRow         = prerowcol;

        //Now the back face
        getRowColFrom(2).mFace      = 1;
        getRowColFrom(2).mRow       = prerowcol;
        getRowColFrom(2).mRotate180 = true;

        getRowColTo(2).mFace        = 5;
        getRowColTo(2).mRow         = zRow;

        //Now the back face
        getRowColFrom(3).mFace      = 5;
        getRowColFrom(3).mRow       = zRow;

        getRowColTo(3).mFace        = 3;
        getRowColTo(3).mRow         = zRow;

        //Turn the edges if needed
        if(zRow == 0){
            mExtraRotation = true;
            mExtraRotationFace = 4;

        }else if(zRow == zCubeSize - 1){
            mExtraRotationCC = true;
            mExtraRotationFace = 2;
        }
    }
}
