/*
 * Builds the face 2 row cycle at the mirrored row zCubeSize-zCol-1, so size 3 and column 0 give
 * row 2. It then replaces the edge flags: face 1 for column 0, face 3 for the last column.
 */
package com.alvora.thecube.colmoves;

import com.alvora.thecube.rowmoves.face2rowmoves;

public class face5colmoves extends face2rowmoves {

    public face5colmoves(int zCubeSize, int zCol){
        super(zCubeSize,zCubeSize-zCol-1);

        //No edge rotate..
        mExtraRotationCC = false;
        mExtraRotation   = false;

        //Turn the edges if needed
        if(zCol == 0){
            mExtraRotationCC = true;
            mExtraRotationFace = 1;
        }else if(zCol == zCubeSize - 1){
            mExtraRotation = true;
            mExtraRotationFace = 3;
        }
    }

}
