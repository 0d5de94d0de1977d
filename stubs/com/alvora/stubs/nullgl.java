/*
 * Stand-in for the GPU, for the tests only: no GPU can be had here. It hands out a GL10 whose
 * every call does nothing, so CubeRenderer and GLU can draw their frames off a device.
 */
package com.alvora.stubs;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class nullgl {

    public static GL10 create(){
        return (GL10)Proxy.newProxyInstance(nullgl.class.getClassLoader(), new Class<?>[]{GL10.class},
                (zProxy, zMethod, zArgs) -> null);
    }
}
