package com.alvora.vector;

/**
 * A plane through three points. The axes come from P1 to P2 and from P1 to P3, and are not forced
 * to be at right angles.
 */
public class plane {

    //Keep 3 starting points
    public vector3d mP1;
    public vector3d mP2;
    public vector3d mP3;

    //Lines
    public line mLine1;
    public line mLine2;

    //X and Y Axis
    public vector3d mXAxis;
    public vector3d mYAxis;

    //Normal
    public vector3d mNormal;

    public plane(vector3d zP1, vector3d zP2, vector3d zP3){

        mP1 = zP1;
        mP2 = zP2;
        mP3 = zP3;

        //Calculate lines..
        mLine1 = new line(mP1,mP2);
        mLine2 = new line(mP1,mP3);

        mXAxis = mLine1.getLine().normalize();
        mYAxis = mLine2.getLine().normalize();

        //Get the normal
        mNormal = mXAxis.scalarproduct(mYAxis).normalize();
    }

    public vector3d normal(){
        return mNormal;
    }

    public vector3d checkPointRatio(vector3d zPoint){
        float xunit = zPoint.length() / mLine1.mLine.length();
        float yunit = zPoint.length() / mLine2.mLine.length();

        float xratio = zPoint.dotproduct(mLine1.getLine()) * xunit;
        float yratio = zPoint.dotproduct(mLine2.getLine()) * yunit;

        return new vector3d(xratio,yratio,0);
    }

    /**
     * Returns t, where the hit point is mStart plus t times the line. It returns -1 when the line
     * runs parallel to the plane, and that cannot be told apart from a real hit at t = -1.
     */
    public float intersects(line zLine){
        vector3d planepoint = mP1;
        vector3d norm       = normal();

        vector3d line = zLine.getLine();

        float bottom = norm.dotproduct(line);
        if(bottom == 0){ //no intersect..
            return -1;			//NO intersection
        }

        // This is the distance to P1 along the normal, divided by how fast the line
        // closes on the plane.
        float top = norm.dotproduct(planepoint.subtract(zLine.mStart));

        return (top/bottom);
    }

    public String toString(){
        return "p1:"+mP1 +" l1:"+mLine1 +" l2:"+mLine2 +" n:"+mNormal;
    }
}
