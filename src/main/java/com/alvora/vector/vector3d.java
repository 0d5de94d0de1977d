/*
 * A mutable 3D float vector. add, subtract, divide, scale, scalarproduct and normalize each return
 * a new vector and leave the receiver unchanged; only the set methods modify it in place. The
 * three axis constants are shared single instances.
 */
package com.alvora.vector;

public class vector3d {

    public static final vector3d VECTOR_AXIS_X  = new vector3d(1,0,0);
    public static final vector3d VECTOR_AXIS_Y  = new vector3d(0,1,0);
    public static final vector3d VECTOR_AXIS_Z  = new vector3d(0,0,1);

    //Actual 3D vector
    public float mX,mY,mZ;

    public vector3d(){
        this(0,0,0);
    }

    /**
     * Copies the component values, so later changes to zVec do not reach this vector.
     */
    public vector3d(vector3d zVec){
        this(0,0,0);
        set(zVec);
    }

    public vector3d(float zX, float zY, float zZ){
        mX = zX;
        mY = zY;
        mZ = zZ;
    }

    public vector3d copy(){
        return new vector3d(mX,mY,mZ);
    }

    public void set(vector3d zVec3D){
        mX = zVec3D.mX;
        mY = zVec3D.mY;
        mZ = zVec3D.mZ;
    }

    public void set(float zX, float zY, float zZ){
        mX = zX;
        mY = zY;
        mZ = zZ;
    }

    public vector3d add(vector3d zVec3D){
        vector3d ret = new vector3d();
        ret.mX = mX + zVec3D.mX;
        ret.mY = mY + zVec3D.mY;
        ret.mZ = mZ + zVec3D.mZ;
        return ret;
    }

    public vector3d subtract(vector3d zVec3D){
        vector3d ret = new vector3d();
        ret.mX = mX - zVec3D.mX;
        ret.mY = mY - zVec3D.mY;
        ret.mZ = mZ - zVec3D.mZ;
        return ret;
    }

    public vector3d divide(float zDivideBy){
        vector3d ret = new vector3d();
        ret.mX = mX / zDivideBy;
        ret.mY = mY / zDivideBy;
        ret.mZ = mZ / zDivideBy;
        return ret;
    }

    public vector3d scale(float zScaleBy){
        vector3d ret = new vector3d();
        ret.mX = mX * zScaleBy;
        ret.mY = mY * zScaleBy;
        ret.mZ = mZ * zScaleBy;
        return ret;
    }

    /**
     * Example: (1,2,3)·(4,5,6) = 4+10+18 = 32, and perpendicular vectors give 0.
     */
    public float dotproduct(vector3d zVec3D){
        float ret = 0;
        ret += mX * zVec3D.mX;
        ret += mY * zVec3D.mY;
        ret += mZ * zVec3D.mZ;
        return ret;
    }

    /**
     * Computes the cross product: X axis with Y axis gives (0,0,1). Swapping the operands flips
     * the sign, and parallel vectors give the zero vector.
     */
    public vector3d scalarproduct(vector3d zVec3D){
        vector3d ret = new vector3d();
        ret.mX = (mY * zVec3D.mZ) - (mZ * zVec3D.mY);
        ret.mY = (mZ * zVec3D.mX) - (mX * zVec3D.mZ);
        ret.mZ = (mX * zVec3D.mY) - (mY * zVec3D.mX);
        return ret;
    }

    public float length(){
        return (float) Math.sqrt((mX * mX) + (mY * mY) + (mZ * mZ));
    }

    /**
     * Divides a copy by its length, so (3,4,0) becomes (0.6,0.8,0). A zero vector gives 0/0 in
     * float, which makes every component NaN; nothing is thrown.
     */
    public vector3d normalize(){
        return copy().divide(length());
    }

    /**
     * The length of the difference vector: from (1,0,0) to (4,4,0) it is sqrt(9+16) = 5.
     */
    public float distanceToPoint(vector3d zPoint){
        return subtract(zPoint).length();
    }

    public String toString(){
        return " x:"+mX +" y:"+mY +" z:"+mZ;
    }
}
