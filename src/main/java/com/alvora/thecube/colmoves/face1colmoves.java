/*
 * Builds a four-step cycle of face moves that all use index zCol: slot 0 goes from face 1 to face
 * 4, slot 1 from 4 to 3, slot 2 from 3 to 2, and slot 3 from 2 back to 1. Every end of every slot
 * sets mRowCol to false. When zCol is the first or the last index, an extra edge rotation is also
 * flagged.
 */
package com.alvora.thecube.colmoves;

import com.alvora.thecube.facerow;

public class face1colmoves extends facerow{

    public face1colmoves(int zCubeSize, int zCol){

        getRowColFrom(0).mFace      = 1;
        getRowColFrom(0).mRowCol    = false;
        getRowColFrom(0).mRow       = zCol;

        getRowColTo(0).mFace        = 4;
        getRowColTo(0).mRowCol      = false;
        getRowColTo(0).mRow         = zCol;

        getRowColFrom(1).mFace      = 4;
        getRowColFrom(1).mRowCol    = false;
        getRowColFrom(1).mRow       = zCol;

        getRowColTo(1).mFace        = 3;
        getRowColTo(1).mRowCol      = false;
        getRowColTo(1).mRow         = zCol;

        getRowColFrom(2).mFace      = 3;
        getRowColFrom(2).mRowCol    = false;
        getRowColFrom(2).mRow       = zCol;

        getRowColTo(2).mFace        = 2;
        getRowColTo(2).mRowCol      = false;
        getRowColTo(2).mRow         = zCol;

        getRowColFrom(3).mFace      = 2;
        getRowColFrom(3).mRowCol    = false;
        getRowColFrom(3).mRow       = zCol;

        getRowColTo(3).mFace        = 1;
        getRowColTo(3).mRowCol      = false;
        getRowColTo(3).mRow         = zCol;

        //Turn the edges if needed
        if(zCol == 0){
            // With zCubeSize 1, zCol 0 takes only this first branch, so face 5 gets
            // mExtraRotationCC and face 6 gets no flag.
            mExtraRotationCC = true;
            mExtraRotationFace = 5;

        }else if(zCol == zCubeSize - 1){
            mExtraRotation = true;
            mExtraRotationFace = 6;
        }
    }
}
