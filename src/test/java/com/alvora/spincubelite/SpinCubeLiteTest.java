/*
 * Plays the cube game activity under Robolectric, with its renderer driven by glthread on a
 * 480x800 surface. Tests feed it touches, swipes, flings, keys, trackball moves and menu items,
 * then check the cube, the renderer's cursor and spin state, toasts, dialogs and started intents.
 * Each test opens a new game through open() and close() tears it down afterwards. Moves that
 * animate are wrapped in glthread's move() or followed by frames across the spin time, before the
 * turned cube is read.
 */
package com.alvora.spincubelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.alvora.database.MainDBAdapter;
import com.alvora.render.CubeRenderer;
import com.alvora.render.MyGLSurface;
import com.alvora.render.glthread;
import com.alvora.thecube.piece;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpinCubeLiteTest {

    // Where face 1's squares (0,0) and (1,1) of a 2x2 are drawn on a 480x800 surface, and a point
    // off the cube.
    static final float X00 = 86, Y00 = 488, X11 = 181, Y11 = 419, XOFF = 20, YOFF = 700;

    /**
     * Set by open() and used by every helper; close() runs pause, stop and destroy on mController.
     */
    ActivityController<SpinCubeLite> mController;
    SpinCubeLite mGame;
    View mSurface;
    glthread mGL;

    /** Opens the game as the start screen's Start button does, and plays its GL thread. */
    void open(){
        // The extra carries the start screen's mLiteVersion, as its Start button sends it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SpinCubeLite.class)
                .putExtra("LITE_VERSION", SpinStartLite.mLiteVersion);
        mController = Robolectric.buildActivity(SpinCubeLite.class, start).setup();
        mGame = mController.get();
        mSurface = mGame.findViewById(R.id.glsurface);
        // 480x800 is the surface the touch constants were measured on.
        mGL = new glthread((MyGLSurface)mSurface, 480, 800);
    }

    @After
    public void close(){
        // Runs after each test; a test that calls close() itself opens again before ending, so the
        // controller is live here.
        mController.pause().stop().destroy();
    }

    void touch(int zAction, float zX, float zY, long zDown, long zTime){
        // The event goes through the view's dispatch, as a screen touch would; every event of one
        // gesture must share the same zDown.
        mSurface.dispatchTouchEvent(MotionEvent.obtain(zDown, zTime, zAction, zX, zY, 0));
    }

    void swipe(float zX, float zY, float zDX, float zDY){
        // A down, a move halfway and an up, 10 ms apart with one down time, make a single quick
        // gesture of (zDX, zDY).
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, zX, zY, t, t);
        touch(MotionEvent.ACTION_MOVE, zX + zDX / 2, zY + zDY / 2, t, t + 10);
        touch(MotionEvent.ACTION_UP, zX + zDX, zY + zDY, t, t + 20);
    }

    void menu(int zId){
        mGame.onOptionsItemSelected(new RoboMenuItem(zId));
    }

    void key(int zCode){
        mGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, zCode));
    }

    int type(int zFace, int zX, int zY){
        // The colour type of square (zX,zY) on face zFace of the game's current cube.
        return mGame.mCube.getFace(zFace).getPiece(zX, zY).getType();
    }

    void assertCursor(int zFace, int zX, int zY){
        CubeRenderer r = mGL.mRenderer;
        // The cursor lives in two places, the renderer's touch position and the hit that
        // mCubeSquare shows, and both must name the same square.
        assertEquals(zFace + "(" + zX + "," + zY + ")",
                r.mScreenTouchPosFace + "(" + r.mScreenTouchPosFaceX + "," + r.mScreenTouchPosFaceY + ")");
        assertEquals(zFace, r.mCubeSquare.mShowHitFace);
        assertEquals(zX, r.mCubeSquare.mShowHitFaceX);
        assertEquals(zY, r.mCubeSquare.mShowHitFaceY);
    }

    String latestToast() throws InterruptedException {
        // Waits 300 ms and runs the main looper's pending work, so a toast the game posts has been
        // shown before the latest one is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void opensSolvedCubeFromNewDatabaseOnItsGlViewWithCursorOnFaceOne(){
        open();
        // A new database gives the saved solved 2x2: the first field is the size, then one field
        // per square, four per face over six faces.
        assertEquals("2*0*0*0*0*1*1*1*1*5*5*5*5*2*2*2*2*3*3*3*3*4*4*4*4*", mGame.mCube.getCubeString());
        assertTrue(mGame.mCube.checkSolved());
        // The renderer glthread drives is the game's own mCubeRender, so renderer checks see the
        // game's state.
        assertSame(mGame.mCubeRender, mGL.mRenderer);
        assertEquals(2, mGL.mRenderer.mCubeSize);
        assertCursor(1, 0, 0);
    }

    @Test
    public void swipeOnCubeTurnsTheTouchedColumnWithAnimation() throws InterruptedException {
        open();
        // Drags 150 pixels up from face 1's square (0,0).
        swipe(X00, Y00, 0, -150);
        CubeRenderer r = mGL.mRenderer;
        assertEquals(1, r.mScreenTouchPosFace);
        // Action 0 is the upward turn; flings and slice items are checked against the same numbers
        // 0 to 3 further down.
        assertEquals(0, r.mScreenTouchAction);
        assertTrue(r.mSpinCube);

        // Frames before, during and after the 250 ms spin: at 100 ms the column has turned between
        // 0 and -90 degrees about X, and by 350 ms the spin is over.
        mGL.frame();
        Thread.sleep(100);
        mGL.frame();
        assertTrue(r.mTotalSpin.mX < 0 && r.mTotalSpin.mX > -90);
        Thread.sleep(250);
        mGL.frame();

        assertFalse(r.mSpinCube);
        // Face 1's column x 0 now shows green in both rows while x 1 stays red, and face 4's (0,0)
        // turned red, so only the touched column moved.
        assertEquals(piece.PIECE_GREEN, type(1, 0, 0));
        assertEquals(piece.PIECE_GREEN, type(1, 0, 1));
        assertEquals(piece.PIECE_RED, type(1, 1, 0));
        assertEquals(piece.PIECE_RED, type(4, 0, 0));
        assertFalse(mGame.mCube.checkSolved());
    }

    @Test
    public void swipeOffTheCubeTurnsTheWholeCubeWhichStaysSolved() throws InterruptedException {
        open();
        // A 200-pixel drag right that starts off the cube turns the whole cube, action 5, so each
        // face keeps one colour while face 1's (0,0) becomes white.
        mGL.move(() -> swipe(XOFF, YOFF, 200, 0));
        assertFalse(mGL.mRenderer.mScreenTouchPos);
        assertEquals(5, mGL.mRenderer.mScreenTouchAction);
        assertEquals(piece.PIECE_WHITE, type(1, 0, 0));
        assertTrue(mGame.mCube.checkSolved());
    }

    @Test
    public void everyWholeCubeTurnMovesAllLayersAndKeepsTheCubeSolved() throws InterruptedException {
        open();
        menu(SpinCubeLite.MENU_SIZE_3);
        // Actions 4 to 9 are whole-cube turns; on a 3x3 a turn that left the middle layer behind
        // would leave the cube unsolved, so each must change the string yet stay solved.
        for(int action=4;action<10;action++){
            String before = mGame.mCube.getCubeString();
            // Copied into an effectively final local so the lambda can capture it.
            int turn = action;
            mGL.move(() -> mGame.doAction(1, 0, 0, turn));
            assertTrue(mGame.mCube.checkSolved());
            assertFalse(before.equals(mGame.mCube.getCubeString()));
        }
    }

    @Test
    public void theMoveThatSolvesTheCubeShowsSolvedWithTheTime() throws InterruptedException {
        open();
        // Turning the column of (1,1) up and then down again undoes it; the second move, which
        // leaves the cube solved, raises the solved toast.
        mGL.move(() -> swipe(X11, Y11, 0, -150));
        assertFalse(mGame.mCube.checkSolved());
        mGL.move(() -> swipe(X11, Y11, 0, 150));

        assertTrue(mGame.mCube.checkSolved());
        // The whole test takes well under ten seconds, so the seconds field is one digit.
        assertTrue(latestToast().matches("Solved\n\nTime : 0hrs : 0mins : [0-9]secs"));
    }

    @Test
    public void dpadAndTrackballWalkTheCursorAcrossFaces(){
        open();
        // From face 1 (0,0) on the 2x2, up moves to y 1, a second up leaves face 1 for face 4
        // (0,0), right moves to x 1 and a second right crosses onto face 6 at (1,0).
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertCursor(1, 0, 1);
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertCursor(4, 0, 0);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertCursor(4, 1, 0);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertCursor(6, 1, 0);
        // A trackball roll right steps like the right key, and on face 6 that lowers x from 1 to
        // 0.
        mGame.dispatchTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 0, 0));
        assertCursor(6, 0, 0);
    }

    @Test
    public void longPressDpadCentreAndTrackballOpenTheSliceMenuThatTurnsTheCursorSlice() throws InterruptedException {
        open();
        long t = SystemClock.uptimeMillis();
        // A held touch with no up; idling the main looper for one second lets the long press fire
        // and open the slice menu.
        touch(MotionEvent.ACTION_DOWN, X00, Y00, t, t);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog slice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(slice.isShowing());
        // Item 0 is Move Up and item 3 Move Right.
        assertEquals("Move Up", slice.getListView().getAdapter().getItem(0).toString());
        assertEquals("Move Right", slice.getListView().getAdapter().getItem(3).toString());

        // Clicking item 0 inside move() draws frames around the upward turn it starts on face 1's
        // column 0.
        mGL.move(() -> {
            shadowOf(slice).clickOnItem(0);
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertEquals(0, mGL.mRenderer.mScreenTouchAction);
        assertEquals(piece.PIECE_GREEN, type(1, 0, 0));

        // Dpad centre and then a trackball press each open a fresh slice dialog rather than
        // reusing the one on screen.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotSame(slice, ShadowAlertDialog.getLatestAlertDialog());
        AlertDialog byKey = ShadowAlertDialog.getLatestAlertDialog();
        mGame.dispatchTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNotSame(byKey, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void resetSolvesTheCubeAndRestartsTheTimer() throws InterruptedException {
        open();
        mGL.move(() -> swipe(X00, Y00, 0, -150));
        // The timer start after a first move; the 5 ms sleep makes a restart show up as a larger
        // value.
        long before = mGL.mRenderer.mTimerStart;
        Thread.sleep(5);
        menu(SpinCubeLite.MENU_RESET);
        assertTrue(mGame.mCube.checkSolved());
        assertTrue(mGL.mRenderer.mTimerStart > before);
    }

    @Test
    public void shuffleTurnsUntilTheNextTouchAndLeavesTheCubeShuffled() throws InterruptedException {
        open();
        menu(SpinCubeLite.MENU_SIZE_3);
        // Taken on the 3x3 before shuffling, so the timer restart at the shuffle's end can be
        // seen.
        long before = mGL.mRenderer.mTimerStart;
        menu(SpinCubeLite.MENU_SHUFFLE);
        assertEquals("Touch screen to stop shuffle and reset timer.", latestToast());

        CubeRenderer r = mGL.mRenderer;
        int[] moves = {0};
        // Counts frames where a spin runs with mSpinCubeLast set, one per shuffle move; six within
        // 20 s show the shuffle keeps turning while the state stays active.
        assertTrue(mGL.frames(() -> {
            if(r.mSpinCube && r.mSpinCubeLast){ moves[0]++; }
            return moves[0] >= 6;
        }, 20000));
        assertEquals(mGame.STATE_ACTIVE, mGame.mState);

        long t = SystemClock.uptimeMillis();
        // A tap off the cube stops the shuffle; frames run until the state is idle, then half a
        // second more lets the last spin end.
        touch(MotionEvent.ACTION_DOWN, XOFF, YOFF, t, t);
        touch(MotionEvent.ACTION_UP, XOFF, YOFF, t, t + 10);
        assertTrue(mGL.frames(() -> mGame.mState == mGame.STATE_IDLE, 5000));
        mGL.frames(() -> false, 500);

        assertFalse(r.mSpinCube);
        assertFalse(mGame.mCube.checkSolved());
        assertTrue(r.mTimerStart > before);
        // After the shuffle the spin time reads 250 ms.
        assertEquals(250, r.mSpinDuration, 0);
    }

    @Test
    public void cubeSizeMenuShowsANewSolvedCubeOfThatSize(){
        open();
        // The activity's own onCreateOptionsMenu fills a RoboMenu; item id 0 holds the Cube Size
        // submenu, which runs up to 10x10.
        RoboMenu options = new RoboMenu(mGame);
        mGame.onCreateOptionsMenu(options);
        Menu sizes = options.findItem(0).getSubMenu();
        assertEquals("Cube Size", options.findItem(0).getTitle().toString());
        assertEquals("10x10", sizes.findItem(SpinCubeLite.MENU_SIZE_10).getTitle().toString());

        // Picking 5x5 from the submenu gives a new solved cube, resizes the renderer and puts the
        // cursor back on face 1 (0,0).
        mGame.onOptionsItemSelected(sizes.findItem(SpinCubeLite.MENU_SIZE_5));
        assertEquals(5, mGame.mCube.getSize());
        assertTrue(mGame.mCube.checkSolved());
        assertEquals(5, mGL.mRenderer.mCubeSize);
        assertCursor(1, 0, 0);
    }

    @Test
    public void solutionSearchesForTheCurrentSize(){
        open();
        menu(SpinCubeLite.MENU_SIZE_5);
        // The solution item opens a web search view intent whose query names the current size,
        // 5x5.
        menu(SpinCubeLite.MENU_SOLUTION);
        Intent search = shadowOf(mGame).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("http://www.google.com/search?q=5x5+cube+solution", search.getDataString());
    }

    @Test
    public void pauseSavesTheCubeThatResumeAndTheNextOpenReadBack() throws InterruptedException {
        open();
        menu(SpinCubeLite.MENU_SIZE_4);
        // The up slice item on the 4x4, inside move() so the turn finishes, leaves the cube
        // unsolved.
        mGL.move(() -> mGame.onContextItemSelected(new RoboMenuItem(SpinCubeLite.MENU_UP)));
        String saved = mGame.mCube.getCubeString();
        assertFalse(mGame.mCube.checkSolved());

        // Pause saves the cube; resetting the in-memory cube in between shows that resume reads
        // the saved string back.
        mController.pause();
        mGame.mCube.reset();
        mController.resume();
        assertEquals(saved, mGame.mCube.getCubeString());

        // A fresh game reads the same saved 4x4, and its renderer takes that size.
        close();
        open();
        assertEquals(saved, mGame.mCube.getCubeString());
        assertEquals(4, mGL.mRenderer.mCubeSize);

        // A raised database version rebuilds the table as SQLiteOpenHelper upgrades it, holding
        // the new solved 2x2 again.
        MainDBAdapter adapter = new MainDBAdapter(mGame).open();
        // DBHelper is private, so it is read by reflection and onUpgrade from 1 to 2 is called
        // straight on it.
        SQLiteOpenHelper helper = ReflectionHelpers.getField(adapter, "DBHelper");
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertEquals("2*0*0*0*0*1*1*1*1*5*5*5*5*2*2*2*2*3*3*3*3*4*4*4*4*", adapter.getCubeState());
        adapter.close();
    }

    @Test
    public void dialogsByIdGiveUpgradeWhoseOkSearchesTheMarketAndControls(){
        open();
        // onCreateDialog is called directly by id; the upgrade dialog's OK starts a market search
        // view intent once the looper runs the click.
        Dialog upgrade = mGame.onCreateDialog(SpinCubeLite.DIALOG_UPGRADE);
        upgrade.show();
        ((AlertDialog)upgrade).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(mGame).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=Example%20Dev", market.getDataString());

        Dialog controls = mGame.onCreateDialog(SpinCubeLite.DIALOG_CONTROLS);
        assertTrue(controls != null && controls != upgrade);
        // Id 2 is neither of the known dialog ids and gives null.
        assertNull(mGame.onCreateDialog(2));
    }

    /** The action that a fling with these velocities starts from a pick on zFace (0: off the cube). */
    int flung(int zFace, float zVX, float zVY){
        CubeRenderer r = mGL.mRenderer;
        // Clears any spin and sets the pick straight on the renderer, face 0 meaning off the cube,
        // then seeds -1 so a fling that starts nothing reads as -1.
        r.mSpinCube = false;
        if(zFace == 0){ r.screenTouchOff(); }else{ r.setScreenTouch(zFace, 0, 0); }
        r.mScreenTouchAction = -1;
        // Null events are enough here: the velocities, the pick and mStartX decide the action.
        mGame.onFling(null, null, zVX, zVY);
        return r.mScreenTouchAction;
    }

    /** The action that slice menu item zId starts with the cursor on zFace. */
    int sliced(int zFace, int zId){
        CubeRenderer r = mGL.mRenderer;
        r.mSpinCube = false;
        r.setScreenTouch(zFace, 0, 0);
        r.mScreenTouchAction = -1;
        mGame.onContextItemSelected(new RoboMenuItem(zId));
        return r.mScreenTouchAction;
    }

    @Test
    public void flingsAndSliceMenuItemsPickTheirActionByFaceAndDirection(){
        open();
        // On face 1 a fling left gives 2, right 3, up 0 and down 1; face 6 swaps each pair, so
        // left gives 3 and up 1.
        assertEquals(2, flung(1, -100, 0));
        assertEquals(3, flung(1, 100, 0));
        assertEquals(0, flung(1, 0, -100));
        assertEquals(1, flung(1, 0, 100));
        assertEquals(3, flung(6, -100, 0));
        assertEquals(2, flung(6, 100, 0));
        assertEquals(1, flung(6, 0, -100));
        assertEquals(0, flung(6, 0, 100));
        // Face 4 takes diagonal flings: down-left gives 1, up-left 2, down-right 3 and up-right 0.
        assertEquals(1, flung(4, -100, 100));
        assertEquals(2, flung(4, -100, -100));
        assertEquals(3, flung(4, 100, 100));
        assertEquals(0, flung(4, 100, -100));

        // Off the cube a sideways fling turns the whole cube, right 5 and left 4; an up or down
        // fling picks by where the touch began, mStartX 100 giving 6 up and 7 down, and 400 giving
        // 9 up and 8 down on the 480-wide surface.
        assertEquals(5, flung(0, 100, 0));
        assertEquals(4, flung(0, -100, 0));
        mGame.mStartX = 100;
        assertEquals(6, flung(0, 0, -100));
        assertEquals(7, flung(0, 0, 100));
        mGame.mStartX = 400;
        assertEquals(9, flung(0, 0, -100));
        assertEquals(8, flung(0, 0, 100));

        // Slice items give 0 to 3 in order on faces 1 and 4; on face 6 each pair swaps, as with
        // flings.
        int[] ids = {SpinCubeLite.MENU_UP, SpinCubeLite.MENU_DOWN, SpinCubeLite.MENU_LEFT, SpinCubeLite.MENU_RIGHT};
        for(int i=0;i<4;i++){
            assertEquals(i, sliced(1, ids[i]));
            assertEquals(i, sliced(4, ids[i]));
            assertEquals(new int[]{1, 0, 3, 2}[i], sliced(6, ids[i]));
        }

        // While a spin is running a fling starts nothing and the action stays -1.
        mGL.mRenderer.mSpinCube = true;
        mGL.mRenderer.mScreenTouchAction = -1;
        mGame.onFling(null, null, 0, -100);
        assertEquals(-1, mGL.mRenderer.mScreenTouchAction);
    }

    @Test
    public void whileAShuffleRunsMenusFlingsAndSliceItemsDoNothing(){
        open();
        // Set by hand to the shuffle state, it makes the size and solution items, flings and slice
        // items all do nothing.
        mGame.mState = mGame.STATE_ACTIVE;
        menu(SpinCubeLite.MENU_SIZE_3);
        menu(SpinCubeLite.MENU_SOLUTION);
        assertEquals(2, mGame.mCube.getSize());
        assertNull(shadowOf(mGame).getNextStartedActivity());
        assertEquals(-1, flung(1, 0, -100));
        assertEquals(-1, sliced(1, SpinCubeLite.MENU_UP));
    }

    String step(int zFace, int zX, int zY, int zKey){
        CubeRenderer r = mGL.mRenderer;
        // Places the cursor through setScreenTouch, presses one key and returns where the cursor
        // ends as face(x,y).
        r.setScreenTouch(zFace, zX, zY, true);
        key(zKey);
        return r.mScreenTouchPosFace + "(" + r.mScreenTouchPosFaceX + "," + r.mScreenTouchPosFaceY + ")";
    }

    @Test
    public void cursorWrapsBetweenFacesOneFourAndSix(){
        open();
        menu(SpinCubeLite.MENU_SIZE_3);
        int up = KeyEvent.KEYCODE_DPAD_UP, down = KeyEvent.KEYCODE_DPAD_DOWN;
        int left = KeyEvent.KEYCODE_DPAD_LEFT, right = KeyEvent.KEYCODE_DPAD_RIGHT;
        // On the 3x3, up off face 1's top row lands on face 4's row 0 and down off its bottom on
        // row 2, x kept; face 4 leads back to face 1 the same way.
        assertEquals("4(1,0)", step(1, 1, 2, up));
        assertEquals("4(1,2)", step(1, 1, 0, down));
        assertEquals("1(1,0)", step(4, 1, 2, up));
        assertEquals("1(1,2)", step(4, 1, 0, down));
        // Within face 6 up lowers y and right lowers x; up off face 6 goes to face 4 at (2,1),
        // down off it to face 4 at (0,1).
        assertEquals("6(1,0)", step(6, 1, 1, up));
        assertEquals("6(0,1)", step(6, 1, 1, right));
        assertEquals("4(2,1)", step(6, 1, 0, up));
        assertEquals("4(0,1)", step(6, 1, 2, down));
        // From face 1's row 0, right lands on face 6 at (2,2) and left at (0,2); face 4 enters
        // face 6 at (1,0) going right and (1,2) going left; face 6's corners lead back to face 1
        // at (0,2) and (2,2).
        assertEquals("6(2,2)", step(1, 2, 0, right));
        assertEquals("6(0,2)", step(1, 0, 0, left));
        assertEquals("6(1,0)", step(4, 2, 1, right));
        assertEquals("6(1,2)", step(4, 0, 1, left));
        assertEquals("1(0,2)", step(6, 0, 0, right));
        assertEquals("1(2,2)", step(6, 2, 0, left));

        // The trackball takes one step in 250 ms, and rolling down moves the cursor down.
        mGL.mRenderer.setScreenTouch(1, 1, 1, true);
        mGame.dispatchTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1, 0));
        mGame.dispatchTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1, 0));
        assertCursor(1, 1, 0);
    }
}
