package com.alvora.render;

import android.opengl.GLSurfaceView;

import com.alvora.stubs.nullgl;

import org.robolectric.util.ReflectionHelpers;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays GLSurfaceView's GL thread for the tests: the surface it never gets under Robolectric, and
 * frames drawn with the GPU stand-in through the renderer that the app set on its view.
 */
public class glthread {

    public final CubeRenderer mRenderer;
    final GL10 mGL = nullgl.create();

    public glthread(GLSurfaceView zView, int zWidth, int zHeight){
        mRenderer = ReflectionHelpers.getField(zView, "mRenderer");
        mRenderer.onSurfaceCreated(mGL, null);
        mRenderer.onSurfaceChanged(mGL, zWidth, zHeight);
        frame();
    }

    public void frame(){
        mRenderer.onDrawFrame(mGL);
    }

    /** Draws an idle frame, the frames of the move that zMove starts, up to its end, and one after. */
    public void move(Runnable zMove) throws InterruptedException {
        frame();
        zMove.run();
        frame();
        Thread.sleep((long)mRenderer.mSpinDuration + 30);
        frame();
        frame();
    }

    /** Draws a frame every 20 ms, as the GL thread does, until zDone holds or zMillis pass. */
    public boolean frames(java.util.function.BooleanSupplier zDone, long zMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + zMillis;
        while(!zDone.getAsBoolean() && System.currentTimeMillis() < end){
            frame();
            Thread.sleep(20);
        }
        return zDone.getAsBoolean();
    }
}
