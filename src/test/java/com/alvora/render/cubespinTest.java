/*
 * Runs the start screen's spinning demo cube, with frames drawn through glthread instead of a GL
 * thread. It checks that the demo scrambles its first cube, turns it back to solved and then swaps
 * in a new 3x3, and that stopping the activity clears and ends the demo's thread.
 */
package com.alvora.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alvora.spincubelite.R;
import com.alvora.spincubelite.SpinStartLite;
import com.alvora.thecube.cube;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class cubespinTest {

    @Test
    public void demoCubeScramblesUndoesItselfAndGrowsWhileTheScreenRuns() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SpinStartLite> start = Robolectric.buildActivity(SpinStartLite.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        cubespin spin = start.get().findViewById(R.id.cubespin);
        glthread gl = new glthread(spin, 480, 600);
        assertTrue(spin.mMainThread.isAlive());
        cube first = spin.mCube;

        boolean[] scrambled = {false};
        // Each frame records whether the first cube has left the solved state; the loop ends once
        // spin holds a different cube object, and fails after 60 seconds.
        assertTrue(gl.frames(() -> {
            scrambled[0] |= !first.checkSolved();
            return spin.mCube != first;
        }, 60000));
        assertTrue(scrambled[0]);
        assertTrue(first.checkSolved());
        assertEquals(3, spin.mCube.getSize());
        assertEquals(3, gl.mRenderer.mCubeSize);

        // Kept aside because stopping the screen sets mMainThread to null; join then waits up to 2
        // s for the old thread to finish.
        Thread demo = spin.mMainThread;
        start.pause().stop();
        assertNull(spin.mMainThread);
        demo.join(2000);
        assertFalse(demo.isAlive());
        start.destroy();
    }
}
