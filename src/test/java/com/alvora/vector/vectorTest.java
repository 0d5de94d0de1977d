/*
 * Tests for the vector math: vector arithmetic, a plane's normal and a ray meeting it, and
 * rotation matrices turning unit axes. Each check compares components through a shared tolerance
 * helper.
 */
package com.alvora.vector;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class vectorTest {

    /**
     * Compares each component within 1e-5, since float arithmetic rarely lands exactly.
     */
    static void assertVector(float zX, float zY, float zZ, vector3d zV){
        assertEquals(zX, zV.mX, 1e-5f);
        assertEquals(zY, zV.mY, 1e-5f);
        assertEquals(zZ, zV.mZ, 1e-5f);
    }

    @Test
    public void aRayMeetsAPlaneWhereItsAxesMeasureTheHit(){
        plane front = new plane(new vector3d(0, 0, 0.5f), new vector3d(1, 0, 0.5f), new vector3d(0, 1, 0.5f));
        assertVector(0, 0, 1, front.normal());

        line ray = new line(new vector3d(0.25f, -0.1f, 2), new vector3d(0.25f, -0.1f, -2));
        assertVector(0, 0, -4, ray.getLine());
        // The ray runs from z=2 to z=-2, so its direction is (0,0,-4); reaching z=0.5 covers 1.5
        // of those 4 units, giving t=0.375.
        float t = front.intersects(ray);
        assertEquals(0.375f, t, 1e-5f);
        vector3d hit = ray.mStart.add(ray.getLine().scale(t));
        assertVector(0.25f, -0.1f, 0.5f, hit);
        assertEquals(0.25f, hit.dotproduct(front.mXAxis), 1e-5f);
        assertEquals(-0.1f, hit.dotproduct(front.mYAxis), 1e-5f);

        // This line stays at z=1, parallel to the plane, and the expected result is -1.
        assertEquals(-1, front.intersects(new line(new vector3d(0, 0, 1), new vector3d(1, 1, 1))), 0);
    }

    @Test
    public void vectorOperationsGiveNewVectors(){
        vector3d v = new vector3d(3, 4, 0);
        assertEquals(5, v.length(), 1e-6f);
        assertVector(0.6f, 0.8f, 0, v.normalize());
        // v still reads (3,4,0), so normalize left it unchanged.
        assertVector(3, 4, 0, v);
        assertVector(0, 0, 1, vector3d.VECTOR_AXIS_X.scalarproduct(vector3d.VECTOR_AXIS_Y));
        assertVector(4, 2, -1, v.add(new vector3d(1, -2, -1)));
        assertVector(2, 6, 1, v.subtract(new vector3d(1, -2, -1)));
        assertVector(1.5f, 2, 0, v.divide(2));
        assertEquals(11, v.dotproduct(new vector3d(1, 2, 9)), 0);
        assertEquals(5, v.distanceToPoint(new vector3d()), 1e-6f);
        // A zero vector has length 0, so normalizing it yields NaN components.
        assertEquals(true, Float.isNaN(new vector3d().normalize().mX));
    }

    @Test
    public void rotationMatricesTurnAxesRightHanded(){
        // Angles are in degrees: 90 carries Y to Z, Z to X and X to Y.
        assertVector(0, 0, 1, matrix3d.getRotMatrixX(90).multiply(vector3d.VECTOR_AXIS_Y));
        assertVector(1, 0, 0, matrix3d.getRotMatrixY(90).multiply(vector3d.VECTOR_AXIS_Z));
        assertVector(0, 1, 0, matrix3d.getRotMatrixZ(90).multiply(vector3d.VECTOR_AXIS_X));
        assertVector(1, 2, 3, new matrix3d(vector3d.VECTOR_AXIS_X, vector3d.VECTOR_AXIS_Y, vector3d.VECTOR_AXIS_Z).multiply(new vector3d(1, 2, 3)));
    }
}
