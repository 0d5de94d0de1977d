/*
 * Launches the start screen as the home screen would and checks its full-screen window, demo cube
 * view and buttons. Start must open the game with the lite flag, and both Instructions and the
 * help menu item open the help page. The About Us dialog's positive button opens a market search
 * while its negative one only closes it. launch() keeps the controller so close() can pause, stop
 * and destroy it after each test.
 */
package com.alvora.spincubelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvora.render.cubespin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SpinStartLiteTest {

    ActivityController<SpinStartLite> mController;

    /** Opens the activity that the manifest's launcher entry names, as the home screen does. */
    static Intent launcherIntent(){
        // The package manager resolves the launcher entry from the manifest Robolectric loads, so
        // the intent names whichever activity the manifest marks for launch.
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    SpinStartLite launch(){
        mController = Robolectric.buildActivity(SpinStartLite.class, launcherIntent()).setup();
        return mController.get();
    }

    @After
    public void close(){
        mController.pause().stop().destroy();
    }

    @Test
    public void launcherOpensFullScreenStartWithDemoCubeAndButtons(){
        assertEquals(SpinStartLite.class.getName(), launcherIntent().getComponent().getClassName());
        SpinStartLite start = launch();

        // No title and full screen are read from the window itself, through its feature and layout
        // flags.
        assertTrue(start.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((start.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(start.findViewById(R.id.cubespin) instanceof cubespin);
        assertEquals("Start", ((Button)start.findViewById(R.id.main_start)).getText().toString());
        assertEquals("Instructions", ((Button)start.findViewById(R.id.main_instructions)).getText().toString());
    }

    @Test
    public void startButtonOpensTheGameWithTheLiteFlag(){
        SpinStartLite start = launch();
        start.findViewById(R.id.main_start).performClick();

        Intent game = shadowOf(start).getNextStartedActivity();
        assertEquals(SpinCubeLite.class.getName(), game.getComponent().getClassName());
        // The extra must be present and equal mLiteVersion; the default passed is the opposite
        // value, so a missing extra cannot pass by chance.
        assertTrue(game.hasExtra("LITE_VERSION"));
        assertEquals(SpinStartLite.mLiteVersion, game.getBooleanExtra("LITE_VERSION", !SpinStartLite.mLiteVersion));
        // resolveActivity shows the manifest declares the game, and building the game from the
        // same intent shows it opens with its GL view.
        assertNotNull(start.getPackageManager().resolveActivity(game, 0));
        SpinCubeLite opened = Robolectric.buildActivity(SpinCubeLite.class, game).setup().get();
        assertNotNull(opened.findViewById(R.id.glsurface));
    }

    @Test
    public void instructionsAndHelpItemOpenHelpWithHowToPlay(){
        SpinStartLite start = launch();
        start.findViewById(R.id.main_instructions).performClick();
        Intent help = shadowOf(start).getNextStartedActivity();
        assertEquals(Help.class.getName(), help.getComponent().getClassName());
        assertNotNull(start.getPackageManager().resolveActivity(help, 0));

        Help page = Robolectric.buildActivity(Help.class, help).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The help layout's first child is a ScrollView whose first child is the text of the
        // instructions.
        TextView text = (TextView)((ScrollView)content.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().contains("Turn the cube until each face is one colour."));
        assertTrue(page.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The start screen's help menu item opens the same page.
        start.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(SpinStartLite.MENU_HELP));
        assertEquals(Help.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsDialogWhoseButtonsSearchTheMarketOrCancel(){
        SpinStartLite start = launch();
        // The menu is filled by the activity's own onCreateOptionsMenu.
        RoboMenu menu = new RoboMenu(start);
        start.onCreateOptionsMenu(menu);
        assertEquals("About Us", menu.findItem(SpinStartLite.MENU_ABOUTUS).getTitle().toString());

        start.onOptionsItemSelected(menu.findItem(SpinStartLite.MENU_ABOUTUS));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        // Positive starts a market search view intent once the looper runs the click.
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=Example%20Studio", market.getDataString());

        start.onOptionsItemSelected(menu.findItem(SpinStartLite.MENU_ABOUTUS));
        // Negative, on a second opening, closes the dialog and starts no activity.
        about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }
}
