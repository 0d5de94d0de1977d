/*
 * Builds the face 4 row cycle at the mirrored row zCubeSize-zCol-1, so size 3 and column 0 give
 * row 2. It then replaces the edge flags: face 3 for column 0, face 1 for the last column.
 */
package com.alvora.thecube.colmoves;

import com.alvora.thecube.rowmoves.face4rowmoves;

public class face6colmoves extends face4rowmoves {

    public face6colmoves(int zCubeSize, int zCol){
        super(zCubeSize,zCubeSize-zCol-1);

        //No edge rotate..
        mExtraRotationCC = false;
        mExtraRotation   = false;

        //Turn the edges if needed
        if(zCol == 0){
            mExtraRotationCC = true;
            mExtraRotationFace = 3;
        }else if(zCol == zCubeSize - 1){
            mExtraRotation = true;
            mExtraRotationFace = 1;
        }
    }

}
