/*
 * Reuses the face 1 column cycle unchanged, with the same size and column.
 */
package com.alvora.thecube.colmoves;

public class face4colmoves extends face1colmoves{

    public face4colmoves(int zCubeSize, int zCol){
        super(zCubeSize,zCol);
    }

}
