/*
 * Checks the game's renderer through a started game activity. The zoom menu moves the camera
 * between levels 0 and 6, and a fresh surface change keeps the level. Screen picks on the zoomed
 * renderer must match, point for point, those of a renderer whose surface was first set up at that
 * level. A second test checks the hours, minutes and seconds text built from a millisecond count.
 */
package com.alvora.render;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alvora.spincubelite.R;
import com.alvora.spincubelite.SpinCubeLite;
import com.alvora.stubs.nullgl;
import com.alvora.thecube.cube;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class CubeRendererTest {

    /**
     * Runs a screen pick and turns the hit into one string, face(x,y), or "off" when screenTouch
     * leaves mScreenTouchPos false, so two renderers can be compared with a single equality.
     */
    static String pick(CubeRenderer zRenderer, float zX, float zY){
        zRenderer.screenTouch(zX, zY);
        if(!zRenderer.mScreenTouchPos){
            return "off";
        }
        return zRenderer.mScreenTouchPosFace + "(" + zRenderer.mScreenTouchPosFaceX + "," + zRenderer.mScreenTouchPosFaceY + ")";
    }

    @Test
    public void zoomMenuMovesTheCameraWithinItsLevelsAndTouchesFollowIt(){
        // The intent carries the LITE_VERSION extra that the game reads on opening, here set to
        // false.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SpinCubeLite.class).putExtra("LITE_VERSION", false);
        SpinCubeLite game = Robolectric.buildActivity(SpinCubeLite.class, start).setup().get();
        // glthread takes the renderer the activity set on its view and gives it a created and a
        // changed 480x800 surface.
        CubeRenderer renderer = new glthread(game.findViewById(R.id.glsurface), 480, 800).mRenderer;
        game.onOptionsItemSelected(new RoboMenuItem(SpinCubeLite.MENU_SIZE_3));
        // Five zoom-ins are expected to end on level 0, the lowest level the menu reaches.
        for(int i=0;i<5;i++){
            game.onOptionsItemSelected(new RoboMenuItem(SpinCubeLite.MENU_ZOOMIN));
        }
        assertEquals(0, renderer.mZoomLevel);
        // The surface changes again, as on a resume, and the view stays at its level.
        renderer.onSurfaceChanged(nullgl.create(), 480, 800);
        assertEquals(0, renderer.mZoomLevel);

        // A renderer whose surface was set up at level 0 draws the cube where the game now does.
        cube same = new cube();
        same.init(3);
        // A renderer built with no view, given the same fresh 3x3 and level 0 before its surface
        // is sized, so its camera is set up at that level from the start.
        CubeRenderer setUp = new CubeRenderer(null);
        setUp.resetCube(same);
        setUp.mZoomLevel = 0;
        setUp.onSurfaceChanged(nullgl.create(), 480, 800);
        assertEquals(0, setUp.mZoomLevel);
        // On this 3x3 at level 0, point (44,514) lands on face 1's square (0,0).
        assertEquals("1(0,0)", pick(renderer, 44, 514));
        // A grid at 20-pixel steps, offset by 10, spans the surface: 24 columns by 40 rows, 960
        // picks, each giving the same square or "off" on both; the failing point goes in the
        // message.
        for(int y=10;y<800;y+=20){
            for(int x=10;x<480;x+=20){
                assertEquals(x + "," + y, pick(setUp, x, y), pick(renderer, x, y));
            }
        }

        // Eight steps out from level 0 end at 6, so the level stops there.
        for(int i=0;i<8;i++){
            game.onOptionsItemSelected(new RoboMenuItem(SpinCubeLite.MENU_ZOOMOUT));
        }
        assertEquals(6, renderer.mZoomLevel);
    }

    @Test
    public void convertTimeSplitsMillisecondsIntoWholeHoursMinutesAndSeconds(){
        CubeRenderer renderer = new CubeRenderer(null);
        // 999 ms rounds down to 0 secs; 65000 is 1 min 5 s; 3725000 is 3600000 + 120000 + 5000, so
        // 1 hr 2 mins 5 secs.
        assertEquals("0hrs : 0mins : 0secs", renderer.convertTime(999));
        assertEquals("0hrs : 1mins : 5secs", renderer.convertTime(65000));
        assertEquals("1hrs : 2mins : 5secs", renderer.convertTime(3725000));
    }
}
