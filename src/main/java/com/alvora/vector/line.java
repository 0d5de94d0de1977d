/*
 * A segment between two points. mLine is computed only once, in the constructor, so reassigning
 * mStart or mEnd afterwards does not update it.
 */
package com.alvora.vector;

public class line {

    //The Points..
    public vector3d mStart;
    public vector3d mEnd;

    //Vector from start to end..
    public vector3d mLine;

    public line(vector3d zStart, vector3d zEnd){
        mStart = zStart;
        mEnd   = zEnd;

        mLine  = mEnd.subtract(mStart);
    }

    public vector3d getLine(){
        return mLine;
    }

    public String toString(){
        return "["+mStart+"] => ["+mEnd+"] vec:"+mLine;
    }
}
