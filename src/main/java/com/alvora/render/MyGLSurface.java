package com.alvora.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * The GL view of both screens: runs its renderer on GLSurfaceView's own GL thread with OpenGL ES
 * 1, on an EGL config picked from the renderer's own attribute list.
 */
public class MyGLSurface extends GLSurfaceView {

    /**
     * A renderer that also names the EGL config attributes it wants.
     */
    public interface Renderer extends GLSurfaceView.Renderer {
        int[] getConfigSpec();
    }

    public MyGLSurface(Context context) {
        super(context);
    }

    public MyGLSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(final Renderer zRenderer) {
        // The chooser must be set before the renderer starts the GL thread.
        setEGLConfigChooser(new EGLConfigChooser() {
            public EGLConfig chooseConfig(EGL10 zEgl, EGLDisplay zDisplay) {
                int[] num = new int[1];
                EGLConfig[] configs = new EGLConfig[1];
                zEgl.eglChooseConfig(zDisplay, zRenderer.getConfigSpec(), configs, 1, num);
                return configs[0];
            }
        });
        super.setRenderer(zRenderer);
    }
}
