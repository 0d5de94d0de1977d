/*
 * Reuses the face 1 column cycle unchanged, with the same size and column.
 */
package com.alvora.thecube.colmoves;

public class face3colmoves extends face1colmoves{

    public face3colmoves(int zCubeSize, int zCol){
        super(zCubeSize,zCol);
    }

}
