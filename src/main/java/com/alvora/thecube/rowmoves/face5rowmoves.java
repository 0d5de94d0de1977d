/*
 * Reuses the face 3 row cycle unchanged, with the same size and row.
 */
package com.alvora.thecube.rowmoves;

public class face5rowmoves extends face3rowmoves {

    public face5rowmoves(int zCubeSize, int zRow){
       super(zCubeSize,zRow);
    }
}
