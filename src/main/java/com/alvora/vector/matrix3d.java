/*
 * A 3x3 matrix stored as three column vectors, used to rotate vectors about the X, Y or Z axis.
 * Each static builder converts degrees to radians and places cosine and sine terms in the columns.
 * multiply then forms the result as the vector's x, y and z weights applied to columns 1, 2 and 3
 * and summed.
 */
package com.alvora.vector;

public class matrix3d {

    public vector3d mCol1;
    public vector3d mCol2;
    public vector3d mCol3;

    /**
     * All three columns start at zero, so multiply returns the zero vector until the columns are
     * replaced.
     */
    public matrix3d(){
        mCol1 = new vector3d();
        mCol2 = new vector3d();
        mCol3 = new vector3d();
    }

    /**
     * The given vectors are stored by reference, so changing them later changes this matrix.
     */
    public matrix3d(vector3d zCol1,vector3d zCol2,vector3d zCol3){
        mCol1 = zCol1;
        mCol2 = zCol2;
        mCol3 = zCol3;
    }

    /**
     * Example: getRotMatrixZ(90) has columns of about (0,1,0), (-1,0,0) and (0,0,1), so (1,0,0)
     * maps to about (0,1,0). The float cosine leaves a tiny non-zero residue instead of an exact
     * 0.
     */
    public vector3d multiply(vector3d zVector){
        float x = (mCol1.mX * zVector.mX) + (mCol2.mX * zVector.mY) + (mCol3.mX * zVector.mZ);
        float y = (mCol1.mY * zVector.mX) + (mCol2.mY * zVector.mY) + (mCol3.mY * zVector.mZ);
        float z = (mCol1.mZ * zVector.mX) + (mCol2.mZ * zVector.mY) + (mCol3.mZ * zVector.mZ);

        return new vector3d(x,y,z);
    }

    public static matrix3d getRotMatrixX(float zAngleDeg){
        float rads = (float) Math.toRadians(zAngleDeg);

        float X = 1;
        float Y = 0;
        float Z = 0;
        vector3d col1 = new vector3d(X,Y,Z);

        X = 0;
        Y = (float) Math.cos(rads);
        Z = (float) Math.sin(rads);
        vector3d col2 = new vector3d(X,Y,Z);

        X = 0;
        // Column 2 is (0,cos,sin), so a positive angle turns the Y axis toward +Z.
        Y = -((float) Math.sin(rads));
        Z = (float) Math.cos(rads);
        vector3d col3 = new vector3d(X,Y,Z);

        return new matrix3d(col1,col2,col3);
    }

    public static matrix3d getRotMatrixY(float zAngleDeg){
        float rads = (float) Math.toRadians(zAngleDeg);

        float X = (float) Math.cos(rads);
        float Y = 0;
        float Z = -((float) Math.sin(rads));
        vector3d col1 = new vector3d(X,Y,Z);

        X = 0;
        Y = 1;
        Z = 0;
        vector3d col2 = new vector3d(X,Y,Z);

        X = (float) Math.sin(rads);
        Y = 0;
        Z = (float) Math.cos(rads);
        vector3d col3 = new vector3d(X,Y,Z);

        return new matrix3d(col1,col2,col3);
    }

    public static matrix3d getRotMatrixZ(float zAngleDeg){
        float rads = (float) Math.toRadians(zAngleDeg);

        float X = (float) Math.cos(rads);
        float Y = (float) Math.sin(rads);
        float Z = 0;
        vector3d col1 = new vector3d(X,Y,Z);

        X = -((float) Math.sin(rads));
        Y = (float) Math.cos(rads);
        Z = 0;
        vector3d col2 = new vector3d(X,Y,Z);

        X = 0;
        Y = 0;
        Z = 1;
        vector3d col3 = new vector3d(X,Y,Z);

        return new matrix3d(col1,col2,col3);
    }
}
