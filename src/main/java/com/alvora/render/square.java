package com.alvora.render;

import com.alvora.vector.vector3d;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A flat colored quad drawn as a four vertex triangle strip.
 */
public class square {
    public static vector3d COLOR_RED = new vector3d(1.0f,0,0);
    public static vector3d COLOR_ORANGE = new vector3d(1.0f,0.64f,0.0f);
    public static vector3d COLOR_GREEN = new vector3d(0,1.0f,0);
    public static vector3d COLOR_BLUE = new vector3d(0,0,1.0f);
    public static vector3d COLOR_WHITE = new vector3d(1.0f,1.0f,1.0f);
    public static vector3d COLOR_YELLOW = new vector3d(1.0f,1.0f,0);

    /**
     * The unit square corners in strip order; the constructor scales each one to the cell width.
     */
    private float vertices[] = { 0.0f, 0.0f, 0.0f,  1.0f, 0.0f, 0.0f,  0.0f, 1.0f, 0.0f,  1.0f, 1.0f, 0.0f  };
    
    public float mRed = 1; 
    public float mGreen = 0; 
    public float mBlue = 0;

    /**
     * Texture data is kept here but draw does not bind it.
     */
    private int[] textures = new int[1];

    private float[] texture = { 
            0.0f, 0.0f, 
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f };

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;

    public square(float zScale){
        // Twelve values: four corners times three coordinates.
        for(int i=0;i<12;i++){
            vertices[i] *= zScale;
        }
        
        // a float has 4 bytes so we allocate for each coordinate 4 bytes
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        // OpenGL reads the buffer directly, so it must be direct and use the device's native byte
        // order.
        byteBuffer.order(ByteOrder.nativeOrder());
        // allocates the memory from the byte buffer
        vertexBuffer = byteBuffer.asFloatBuffer();
        // fill the vertexBuffer with the vertices
        vertexBuffer.put(vertices);
        // set the cursor position to the beginning of the buffer
        vertexBuffer.position(0);
    }
    
    public void setColor(float zRed, float zGreen, float zBlue) {
        mRed = zRed;
        mGreen = zGreen;
        mBlue = zBlue;
    }
    
    public void setColor(vector3d zColor) {
        mRed = zColor.mX;
        mGreen = zColor.mY;
        mBlue = zColor.mZ;
    }
    
    public void draw(GL10 gl) {
        // The strip's corners wind clockwise, so clockwise is set as the front face.
        gl.glFrontFace(GL10.GL_CW);

        // Point to our vertex buffer
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        gl.glColor4f(mRed, mGreen, mBlue, 1.0f);
        
        // Draw the vertices as triangle strip
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);

        //Disable the client state before leaving
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

}
