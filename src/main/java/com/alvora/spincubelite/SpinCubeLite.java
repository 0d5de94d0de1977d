/*
 * Runs a cube puzzle screen on an OpenGL surface. The cube model is rebuilt from a string kept in
 * the database on create and resume, and written back on pause. Touch flings, long presses, D-pad
 * keys, trackball motion and menu items all end in doAction, or in moving the renderer's cursor
 * cell. doAction stores the target cell, the action and a 90-degree spin target on the renderer,
 * then raises mSpinCube to start the animation. Shuffle runs a background thread that issues
 * random moves until mShuffleTouch is set. Flings, option items and context items are ignored
 * while mState is not STATE_IDLE.
 */
package com.alvora.spincubelite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alvora.database.MainDBAdapter;
import com.alvora.render.CubeRenderer;
import com.alvora.render.MyGLSurface;
import com.alvora.thecube.cube;

import java.util.Random;

/**
 * Implements both listeners so the GL surface's touch events reach onTouch, which forwards them to
 * a GestureDetector built with this activity as its OnGestureListener.
 */
public class SpinCubeLite extends Activity implements View.OnTouchListener,GestureDetector.OnGestureListener
{
	/**
	 * The IDs of the nine size items equal the cube edge length, because doSize hands the item ID
	 * straight to cube.init; a new size item needs an ID equal to its size.
	 */
	public static final int MENU_SIZE_2 = 2;
	public static final int MENU_SIZE_3 = 3;
	public static final int MENU_SIZE_4 = 4;
	public static final int MENU_SIZE_5 = 5;
	public static final int MENU_SIZE_6 = 6;
	public static final int MENU_SIZE_7 = 7;
	public static final int MENU_SIZE_8 = 8;
	public static final int MENU_SIZE_9 = 9;
	public static final int MENU_SIZE_10= 10;
	
	/**
	 * Context menu item IDs, kept apart from the size IDs 2 to 10 and the option IDs 17 to 20.
	 */
	public static final int MENU_UP = 12;
	public static final int MENU_DOWN = 13;
	public static final int MENU_LEFT = 14;
	public static final int MENU_RIGHT = 15;
	public static final int MENU_SOLUTION = 16;
	
	public static final int MENU_SHUFFLE = 17;
	public static final int MENU_RESET = 18;
	public static final int MENU_ZOOMIN = 19;
	public static final int MENU_ZOOMOUT = 20;
	
	MyGLSurface mGLSurface;
	
	/**
	 * Read from the launching intent's extras, so that intent must carry a Bundle: getExtras
	 * returns null when it has none, and onCreate would then throw.
	 */
	public boolean mLiteVersion = false;
	
	CubeRenderer mCubeRender;
	cube mCube;
	
	/**
	 * Down position of the current gesture, recorded in onDown; onFling uses mStartX to pick a
	 * screen half for vertical swipes that start off the cube.
	 */
	public float mStartX;
	public float mStartY;
	
	/**
	 * mState is STATE_ACTIVE only while the shuffle thread runs.
	 */
	public int STATE_IDLE = 0;
	public int STATE_ACTIVE = 1;
	public int mState = STATE_IDLE;
	
	public void log( String zString ){ Log.v("ExampleDev","SpinCube : " + zString); }
	
	/**
	 * The title and fullscreen window features are requested before setContentView, which Android
	 * requires for requestWindowFeature.
	 */
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		log("OnCREATE");
		
		mCube = null;
		
		//Get the Bundle..
		mLiteVersion = getIntent().getExtras().getBoolean("LITE_VERSION");
		
		//Set NO Title.. 
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
		//Create the cube..
		mCube = new cube();
		
		//Try and get it from the DB
		MainDBAdapter mDB = new MainDBAdapter(this).open();
		
		String save = mDB.getCubeState();
		if( save != "none" )
		{
			log("Cube state : "+save );
			
			mCube.setFromString(save);
		}
				
		mDB.close();
		
		// The renderer must exist before setRenderer and setCubeView below, which both use it.
		mCubeRender = new CubeRenderer(this);
		
		//Create our GESTURE DETECTOR..
		mGestureDetector = new GestureDetector(this);
		
		//Set the view
        setContentView(R.layout.spincubelite);
        
        // The layout must contain a view with id glsurface of type MyGLSurface, or this cast
        // fails.
        mGLSurface =(MyGLSurface) findViewById(R.id.glsurface);
        
        //Set the renderer..
        mGLSurface.setRenderer(mCubeRender);
        
        //Listen for touch events..
        mGLSurface.setOnTouchListener( this );
            
        //Register for long touch.. For Context Menu
		registerForContextMenu(mGLSurface);
        
		// Gives the loaded or fresh cube to the renderer and puts the cursor on face 1, cell
		// (0,0).
		setCubeView();
		
		//Create the upgrade dialogue
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		// Not cancelable, so one of the two buttons has to be pressed to close it.
		builder.setMessage("You are currently using Spin Cube Lite.\n\nThis size cube requires the full version of Spin Cube.\n\nWould you like to go to the Android Market and have a look ?")
		       .setCancelable(false)
		       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   // Opens an ACTION_VIEW intent for a store search URI.
		        	   Intent market = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=Example%20Dev"));
		        	   startActivity(market);
		           }
		       })
		       .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		
		// Both dialogs are built once here and handed out by onCreateDialog by ID.
		mDialogUpgrade = builder.create();
		
		
		//Create the controls info dialogue
		builder = new AlertDialog.Builder(this);
		
		// Cancelable, so the back key closes this one.
		builder.setMessage("Control of the cube should work as one would expect.\n\nTo rotate the cube, swipe your finger across or along, any row, column or piece.\n\nTo rotate the view swipe your finger along the top, bottom, or sides. (Just start your swipe without touching the cube)\n\nUse the trackball and direction pad for fine grain control on the larger cube sizes. The current position is shown as a grey square.\n\nYou can press the middle button, trackball, or perform a long press to have an option menu popup instead of swiping.\n\nThe timer is reset to 0 whenever you use the 'Shuffle' or 'Reset' functions, or solve the cube.\n\nBut most importantly..\n\nHail Example Dev! King of Kings!")
		       .setCancelable(true);
		
		
		mDialogControls = builder.create();
		
		
	}
	
	public void showLittleMessage( String zText )
	{ showLittleMessage( zText,Toast.LENGTH_SHORT); }
	
	/**
	 * Shows the text as a Toast for the given duration.
	 */
	public void showLittleMessage( String zText, int zDuration )
	{
		Toast toast = Toast.makeText(this,zText, zDuration);
    	toast.show();
	}
	
	/**
	 * Called at start-up and after every size change. Cell (0,0) on face 1 exists at every size,
	 * so a cursor left at, say, (4,4) on a 5x5 cube cannot point outside a new 2x2 cube.
	 */
	private void setCubeView()
	{ 
		log("setCubeView");
		
		//Give the cube to the renderer..
		mCubeRender.resetCube(mCube);
		
		mCubeRender.setScreenTouch(1,0,0,true);
	}
	
    /**
     * Serialises the cube with getCubeString and stores it, so onCreate and onResume can rebuild
     * it with setFromString.
     */
    @Override
    protected void onPause() 
    {
        super.onPause();
        
        log("OnPAUSE");
        
		MainDBAdapter mDB = new MainDBAdapter(this).open();
		
		String state = mCube.getCubeString();
		
		mDB.updateDetails("name", state); //Put the state in the DB
		
		mDB.close();
        
        // The GL surface is paused only after the cube state has been saved.
        mGLSurface.onPause();
    }

    /**
     * Android calls onResume right after onCreate too, so at start-up the saved state is read and
     * applied twice.
     */
    @Override
    protected void onResume() 
    {
        super.onResume();
        
        log("OnRESUME");
        
        MainDBAdapter mDB = new MainDBAdapter(this).open();
        
        String state = mDB.getCubeState();
		
		if( state != "none" )
		{
			log("Cube state : "+state );
			
			mCube.setFromString(state);
		}
		
		mDB.close();
        
        
        mGLSurface.onResume();
    }

	GestureDetector mGestureDetector;
	
	/**
	 * Any touch sets mShuffleTouch, which ends a running shuffle at its next loop check; every
	 * event then goes to the gesture detector.
	 */
	public boolean onTouch(View v, MotionEvent event) 
	{
		mShuffleTouch = true;
		
		return mGestureDetector.onTouchEvent(event);
	}
	
	@Override
	public boolean onDown(MotionEvent e) 
	{
		// Cleared before screenTouch so a true left over from an earlier touch cannot carry into
		// this gesture; onFling reads it to tell swipes that start on the cube from those that
		// start off it.
		mCubeRender.mScreenTouchPos = false;
		
		mStartX = e.getX();
		mStartY = e.getY();
		
		//Where are we screen touching
		mCubeRender.screenTouch(e.getX(),e.getY());
		
		// Returning true marks the down event as used, so the surface goes on receiving the rest
		// of the gesture and onFling can fire.
		return true;
	}
	
	@Override
	public void onShowPress(MotionEvent e) 
	{}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) 
	{ return true; }
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) 
	{ return true; }
	
	@Override
	public void onLongPress(MotionEvent e) 
	{ openContextMenu(mGLSurface); }
	
	/**
	 * Does nothing while a spin animates or a shuffle runs; returns true in every case.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float zXVel, float zYVel) 
	{ 
		boolean ret = true;
		
		if( mCubeRender.mSpinCube )
		{
		}
		else if( mState != STATE_IDLE )
		{		
		}
		else
		{
			//VERTICAL SWINGS are inverted..
			zYVel  = zYVel * -1;
			
			boolean leftright = true;
			
			//What basic direction is the flick..
			if( zXVel*zXVel >= zYVel *zYVel )
			{ leftright = true; }
			else
			{ leftright = false; }
			
			// The face hit in onDown by screenTouch.
			int face = mCubeRender.mScreenTouchPosFace;
			
			// Stays CUBE_MOVE_RIGHT when the touched face is not 1, 4 or 6.
			int action = cube.CUBE_MOVE_RIGHT;
			
			//Touch started off the cube.. spin the whole view
			if( !mCubeRender.mScreenTouchPos )
			{
				//need to Change direction based on Position on screen
				float width = mCubeRender.mScreenWidth/2.0f;
				
				if( leftright )
				{
					if( zXVel > 0 )
					{ doAction(1,0,0,cube.CUBE_ROTATE_RIGHT); }
					else
					{ doAction(1,0,0,cube.CUBE_ROTATE_LEFT); }
				}
				else
				{
					// Vertical flicks off the cube rotate about a different axis on the left and
					// right halves of the screen, hence the face 1 turns versus the face 6 turns.
					if( mStartX < width )
					{
						if( zYVel > 0 )
						{ doAction(1,0,0,cube.CUBE_ROTATE_1UP); }
						else
						{ doAction(1,0,0,cube.CUBE_ROTATE_1DOWN); }
					}
					else
					{
						if( zYVel > 0 )
						{ doAction(1,0,0,cube.CUBE_ROTATE_6DOWN); }
						else
						{ doAction(1,0,0,cube.CUBE_ROTATE_6UP); }
					}
				}
				
				// Returns here so a swipe off the cube never falls through to a layer move.
				return true;
			}
			
			//Pick the move from the touched face and the flick direction
			if( face == 1 )
			{
				if( leftright )
				{ if( zXVel < 0 ){ action = cube.CUBE_MOVE_LEFT; }else{ action = cube.CUBE_MOVE_RIGHT; } }
				else
				{ if( zYVel < 0 ){ action = cube.CUBE_MOVE_DOWN; }else{ action = cube.CUBE_MOVE_UP; } }
			}
			else if( face == 6 )
			{
				if( leftright )
				{ if( zXVel < 0 ){ action = cube.CUBE_MOVE_RIGHT; }else{ action = cube.CUBE_MOVE_LEFT; } }
				else
				{ if( zYVel < 0 ){ action = cube.CUBE_MOVE_UP; }else{ action = cube.CUBE_MOVE_DOWN; } }
			}
			else if( face == 4 )
			{
				if( zXVel < 0 )
				{
					if( zYVel < 0 )
					{ action = cube.CUBE_MOVE_DOWN; }
					else
					{ action = cube.CUBE_MOVE_LEFT; }
				}
				else
				{
					if( zYVel < 0 )
					{ action = cube.CUBE_MOVE_RIGHT; }
					else
					{ action = cube.CUBE_MOVE_UP; }
				}
			}
			
			doAction(face,mCubeRender.mScreenTouchPosFaceX,mCubeRender.mScreenTouchPosFaceY,action);
		}
		
		return ret; 
	}
	
	public void reset()
	{
		//Reset the Puzzle
		mCube.reset();
		
		//Now reset the GFX
		mCubeRender.mCubeSquare.resetColors();
		mCubeRender.mCubeSquareRot.resetColors();
		
		//Set timer stuff..
		mCubeRender.mSolvedNow  = true;
		mCubeRender.mSolvedLastGo = true;
		mCubeRender.mTimerStart = System.currentTimeMillis();
	}
	
	/**
	 * Volatile because the UI thread writes it and the shuffle thread polls it.
	 */
	private volatile boolean mShuffleTouch = true;
	
	public void shuffle()
	{
		// Cleared before the thread starts so the loop runs; a touch, key, trackball event or menu
		// then sets it true and ends the shuffle.
		mShuffleTouch = false;
		
		showLittleMessage("Touch screen to stop shuffle and reset timer.");
		
		//Thread it..
    	Thread thread = new Thread(new Runnable() 
    	{ 
    		public void run()
    		{
    			// While ACTIVE, flings and menu moves are ignored, so user moves cannot mix with
    			// shuffle moves.
    			mState = STATE_ACTIVE;
    			
    			//Let's go faster..
    			mCubeRender.mSpinDuration = CubeRenderer.TIME_AUTOMOVE;
    			
    			try
    			{ 
    				Random rand = new Random();
    				
    				while( !mShuffleTouch )
    				{
    					// Maps 0, 1 and 2 to faces 1, 4 and 6, the faces onFling and doAction
    					// handle.
    					int face = rand.nextInt(3);
    					if( face == 0 )
    					{ face = 1; }
    					else if( face == 1 )
    					{ face = 4; }
    					else if( face == 2 )
    					{ face = 6; }
    					
    					// nextInt(mCubeSize) gives a cell from 0 to size-1; for a 3x3 cube that is
    					// 0, 1 or 2.
    					int xpos = rand.nextInt(mCubeRender.mCubeSize);
    					int ypos = rand.nextInt(mCubeRender.mCubeSize);
    					int action = rand.nextInt(4);
    					
    					doAction(face,xpos,ypos,action);
    					
    					// Waits in 50 ms steps while mSpinCube is true, so a new move is never
    					// issued during a running spin.
    					while( mCubeRender.mSpinCube )
    					{ Thread.sleep(50); }

    					Thread.sleep(50);
    				}	
				} 
    			catch (InterruptedException e) 
    			{}
    			
    			//Restart the timer and go back to normal speed
    			mCubeRender.mTimerStart = System.currentTimeMillis();
				mCubeRender.mSpinDuration = CubeRenderer.TIME_USERMOVE;
    			
    			mState = STATE_IDLE;
    		}
        });
    	thread.start();
	}
	
	/**
	 * Turns one action into renderer state; the renderer animates it once mSpinCube is set. Always
	 * returns true.
	 */
	public boolean doAction(int zFace, int zX, int zY, int zAction )
	{
		// The four MOVE actions turn one layer at a cell; every other code is a whole-cube
		// rotation.
		if( zAction == cube.CUBE_MOVE_UP || zAction == cube.CUBE_MOVE_DOWN || zAction == cube.CUBE_MOVE_LEFT || zAction == cube.CUBE_MOVE_RIGHT )
		{
			mCubeRender.setScreenTouch(zFace, zX, zY);
			
			//Set the movement..
			mCubeRender.mScreenTouchAction = zAction;
			
			// Reads back the position that setScreenTouch stored rather than zX and zY, and keeps
			// the model's whattodo result in mShowHide.
			mCubeRender.mShowHide = mCube.whattodo( zFace ,mCubeRender.mScreenTouchPosFaceX , mCubeRender.mScreenTouchPosFaceY, zAction);
			
			//And spin it..
			mCubeRender.mDesiredSpin.mX = 0;
			mCubeRender.mDesiredSpin.mY = 0;
			mCubeRender.mDesiredSpin.mZ = 0;
			
			if( zAction == cube.CUBE_MOVE_LEFT )
			{
				if(  zFace == 1 )
				{ mCubeRender.mDesiredSpin.mY = -90; }
				else if( zFace == 6 )
				{ mCubeRender.mDesiredSpin.mY = 90; }
				else
				{ mCubeRender.mDesiredSpin.mZ = 90; }
			}
			else if( zAction == cube.CUBE_MOVE_RIGHT )
			{ 
				if(  zFace == 1 )
				{ mCubeRender.mDesiredSpin.mY = 90; }
				else if( zFace == 6 )
				{ mCubeRender.mDesiredSpin.mY = -90; }
				else
				{ mCubeRender.mDesiredSpin.mZ = -90; }
			}
			else if( zAction == cube.CUBE_MOVE_UP )
			{ 
				if(  zFace == 1 )
				{ mCubeRender.mDesiredSpin.mX = -90; }
				else if( zFace == 6 )
				{ mCubeRender.mDesiredSpin.mZ = -90; }
				else
				{ mCubeRender.mDesiredSpin.mX = -90; }
			}
			else if( zAction == cube.CUBE_MOVE_DOWN )
			{ 
				if(  zFace == 1 )
				{ mCubeRender.mDesiredSpin.mX = 90; }
				else if( zFace == 6 )
				{ mCubeRender.mDesiredSpin.mZ = 90; }
				else
				{ mCubeRender.mDesiredSpin.mX = 90; }
			}
			
			// Set last, so the action, cell and spin target are all in place before the spin flag
			// goes up.
			mCubeRender.mSpinCube = true;
		}
		else
		{
			// A rotation keeps the cursor cell. A code that matches none of the six branches
			// leaves mDesiredSpin as it was but still sets mSpinCube.
			mCubeRender.mScreenTouchAction = zAction;
			
			//No position needs changing, this is spinning the body..
			if( zAction == cube.CUBE_ROTATE_RIGHT )
			{
				mCubeRender.mDesiredSpin.set(0,90,0);
			}
			else if( zAction == cube.CUBE_ROTATE_LEFT )
			{ 
				mCubeRender.mDesiredSpin.set(0,-90,0);
			}
			else if( zAction == cube.CUBE_ROTATE_1UP )
			{ 
				mCubeRender.mDesiredSpin.set(-90,0,0);
			}
			else if( zAction == cube.CUBE_ROTATE_1DOWN )
			{ 
				mCubeRender.mDesiredSpin.set(90,0,0);
			}
			else if( zAction == cube.CUBE_ROTATE_6UP )
			{
				mCubeRender.mDesiredSpin.set(0,0,-90);
			}
			else if( zAction == cube.CUBE_ROTATE_6DOWN )
			{
				mCubeRender.mDesiredSpin.set(0,0,90);
			}
			
			mCubeRender.mSpinCube = true;
		}
		
		return true;
	}
	
	//Options Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Opening the menu also ends a running shuffle.
		mShuffleTouch = true;
		
        menu.add(Menu.NONE, MENU_ZOOMIN, Menu.NONE, "Zoom In");
        menu.add(Menu.NONE, MENU_ZOOMOUT, Menu.NONE, "Zoom Out");
		menu.add(Menu.NONE, MENU_RESET, Menu.NONE, "Reset");
		menu.add(Menu.NONE, MENU_SHUFFLE, Menu.NONE, "Shuffle");
		
		// The nine size items sit in a submenu; their IDs are the edge lengths doSize receives.
		SubMenu sizem = menu.addSubMenu("Cube Size");
		sizem.add(Menu.NONE, MENU_SIZE_2, Menu.NONE, "2x2");
		sizem.add(Menu.NONE, MENU_SIZE_3, Menu.NONE, "3x3");
		sizem.add(Menu.NONE, MENU_SIZE_4, Menu.NONE, "4x4");
		sizem.add(Menu.NONE, MENU_SIZE_5, Menu.NONE, "5x5");
		sizem.add(Menu.NONE, MENU_SIZE_6, Menu.NONE, "6x6");
		sizem.add(Menu.NONE, MENU_SIZE_7, Menu.NONE, "7x7");
		sizem.add(Menu.NONE, MENU_SIZE_8, Menu.NONE, "8x8");
		sizem.add(Menu.NONE, MENU_SIZE_9, Menu.NONE, "9x9");
		sizem.add(Menu.NONE, MENU_SIZE_10, Menu.NONE, "10x10");
		
		menu.add(Menu.NONE, MENU_SOLUTION, Menu.NONE, "Solution");
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Set before the state check, so picking an item during a shuffle ends it even though the
		// item is ignored.
		mShuffleTouch = true;
		
		boolean ret = true;
		
		if( mState != STATE_IDLE )
		{ ret = true; }	
		else
		{
			switch (item.getItemId()) 
			{
		        case MENU_SIZE_2:
		        	// All nine size cases share doSize, with the item ID used as the edge length.
		        	ret = doSize(item.getItemId());
		        break;
		        case MENU_SIZE_3:
		        	ret = doSize(item.getItemId());
		        break;
		        case MENU_SIZE_4:
		        	ret = doSize(item.getItemId());
		        break;
		        case MENU_SIZE_5:
		        	ret = doSize(item.getItemId());
		        break;
		        case MENU_SIZE_6:
		        	ret = doSize(item.getItemId());
		        break;
		        case MENU_SIZE_7:
		        	ret = doSize(item.getItemId());
		        break;
		        case MENU_SIZE_8:
		        	ret = doSize(item.getItemId());
		        break;
		        case MENU_SIZE_9:
		        	ret = doSize(item.getItemId());
		        break;
		        case MENU_SIZE_10:
		        	ret = doSize(item.getItemId());
		        break;
		        case MENU_RESET:
		        	reset();
		        	ret = true;
		        break;
		        case MENU_SOLUTION:
		        	
		        	int size = mCube.getSize();
		        	
		        	// For a 3x3 cube the query becomes "3x3+cube+solution", opened as a web search
		        	// with ACTION_VIEW.
		        	String search = size+"x"+size;
		        	
		        	Uri uri = Uri.parse("http://www.google.com/search?q="+search+"+cube+solution");
		        	
		        	Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
		        	startActivity(myIntent);
		        	
		        	ret = true;
		        break;
		        case MENU_SHUFFLE:
		        	shuffle();
		        	ret = true;
		        break;
		        case MENU_ZOOMOUT:
		        	mCubeRender.setZoomView(false);
		        	ret = true;
		        break;
		        case MENU_ZOOMIN:
		        	mCubeRender.setZoomView(true);
		        	ret = true;
		        break;
		    }
		}
		
		return ret;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		
		// Opening the context menu also ends a running shuffle.
		mShuffleTouch = true;
		
		//Touch was Central..
		menu.add(Menu.NONE, MENU_UP, Menu.NONE, "Move Up");
		menu.add(Menu.NONE, MENU_DOWN, Menu.NONE, "Move Down");
		menu.add(Menu.NONE, MENU_LEFT, Menu.NONE, "Move Left");
		menu.add(Menu.NONE, MENU_RIGHT, Menu.NONE, "Move Right");
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		mShuffleTouch = true;
		
		boolean ret = true;
		
		if( mState != STATE_IDLE )
		{
			ret = true;
		}
		else
		{
		    
			//Where is the current position..
	    	int face = mCubeRender.mScreenTouchPosFace;
	    	int facex = mCubeRender.mScreenTouchPosFaceX;
	    	int facey = mCubeRender.mScreenTouchPosFaceY;
	    	
			switch (item.getItemId()) 
		    {
		        case MENU_UP:	
		        	// On faces other than 1 and 4 each menu direction sends the opposite move
		        	// constant, the same inversion moveUpDown and moveLeftRight use for the
		        	// cursor.
		        	if( face != 1 && face != 4 )
		        	{ doAction(face,facex,facey,cube.CUBE_MOVE_DOWN); }
		        	else
		        	{ doAction(face,facex,facey,cube.CUBE_MOVE_UP); }
		        	ret = true;
		        break;
		        case MENU_DOWN:
		        	if( face != 1 && face != 4 )
		        	{ doAction(face,facex,facey,cube.CUBE_MOVE_UP); }
		        	else
		        	{ doAction(face,facex,facey,cube.CUBE_MOVE_DOWN); }
		        	ret = true;
		        break;
		        case MENU_LEFT:
		        	if( face != 1 && face != 4 )
		        	{ doAction(face,facex,facey,cube.CUBE_MOVE_RIGHT); }
		        	else
		        	{ doAction(face,facex,facey,cube.CUBE_MOVE_LEFT); }
		        	ret = true;
		        break;
		        case MENU_RIGHT:
		        	if( face != 1 && face != 4 )
		        	{ doAction(face,facex,facey,cube.CUBE_MOVE_LEFT); }
		        	else
		        	{ doAction(face,facex,facey,cube.CUBE_MOVE_RIGHT); }
		        	ret = true;
		        break;
		        default:
		            // Item IDs this activity does not add go to the superclass.
		            ret = super.onContextItemSelected(item);
		    }
		}
		
		return ret;
	}
	
	/**
	 * Steps the cursor one row and wraps it onto the next face, without turning the cube. Faces
	 * other than 1, 4 and 6 get no wrap.
	 */
	private void moveUpDown( boolean zUp )
	{
	    	int face = mCubeRender.mScreenTouchPosFace;
	    	int curx = mCubeRender.mScreenTouchPosFaceX;
	    	int cury = mCubeRender.mScreenTouchPosFaceY;
	    	
	    	//up and down..
			if( face != 1 && face != 4 )
        	{
				if( zUp )
				{ cury=cury-1; }
				else
				{ cury=cury+1; }
        	}
        	else
        	{
        		if( zUp )
        		{ cury=cury+1; }
        		else
        		{ cury=cury-1; }
        	}
	        
	        // Faces 1 and 4 swap with each other across their top and bottom edges, entering at
	        // row 0 or size-1.
	        if( face == 1 )
	        {
	        	if( cury >= mCube.getSize() )
	        	{
	        		cury = 0;
	        		face = 4;
	        	}
	        	else if( cury < 0 )
	        	{
	        		cury = mCube.getSize()-1;
	        		face = 4;
	        	}
	        }
	        else if( face == 4 )
	        {
	        	if( cury >= mCube.getSize() )
	        	{
	        		cury = 0;
	        		face = 1;
	        	}
	        	else if( cury < 0 )
	        	{
	        		cury = mCube.getSize()-1;
	        		face = 1;
	        	}
	        }
	        else if( face == 6 )
	        {
	        	// Leaving face 6 swaps the axes: on a 3x3 cube with curx 1, cury 2, stepping down
	        	// gives cury 3, so face 4 at curx 0, cury 3-1-1 = 1.
	        	if( cury >= mCube.getSize() )
	        	{
	        		cury = mCube.getSize()-1 - curx;
	        		curx = 0;
	        		face = 4;
	        	}
	        	else if( cury < 0 )
	        	{
	        		cury = mCube.getSize()-1 - curx;
	        		curx = mCube.getSize()-1;
	        		face = 4;
	        	}
	        }
	        
	        mCubeRender.setScreenTouch(face,curx,cury,true);
        	
	}
	
	/**
	 * Steps the cursor one column, with the same inversion on faces other than 1 and 4, and wraps
	 * it onto the next face.
	 */
	private void moveLeftRight( boolean zRight )
	{
		int face = mCubeRender.mScreenTouchPosFace;
	    	int curx = mCubeRender.mScreenTouchPosFaceX;
	    	int cury = mCubeRender.mScreenTouchPosFaceY;
	    	
        	//left and right
        	if( face != 1 && face != 4 )
        	{
        		if( zRight )
        		{ curx=curx-1; }
        		else
        		{ curx=curx+1; }
        	}
        	else
        	{
        		if( zRight )
        		{ curx=curx+1; }
        		else
        		{ curx=curx-1; }
        	}
        	
	        // Face 1 crosses to face 6 on either side with the row mirrored: on a 3x3 cube, curx 3
	        // with cury 0 becomes face 6 at curx 2, cury 2.
	        if( face == 1 )
	        {
	        	if( curx >= mCube.getSize() )
	        	{
	        		curx = mCube.getSize()-1;
	        		cury = mCube.getSize()-1 - cury;
	        		face = 6;
	        	}
	        	else if( curx < 0 )
	        	{
	        		curx = 0;
	        		cury = mCube.getSize()-1 - cury;
	        		face = 6;
	        	}
	        }
	        else if( face == 4 )
	        {
	        	// Face 4 goes to face 6 with x taken from y: on a 3x3 cube, curx 3 with cury 0
	        	// becomes curx 3-1-0 = 2, cury 0.
	        	if( curx >= mCube.getSize() )
	        	{
	        		curx = mCube.getSize()-1 - cury;
	        		cury = 0;
	        		face = 6;
	        	}
	        	else if( curx < 0 )
	        	{
	        		curx = mCube.getSize()-1 - cury;
	        		cury = mCube.getSize()-1;
	        		face = 6;
	        	}
	        }
	        else if( face == 6 )
	        {
	        	if( curx >= mCube.getSize() )
	        	{
	        		curx = mCube.getSize()-1;
	        		cury = mCube.getSize()-1 - cury;
	        		face = 1;
	        	}
	        	else if( curx < 0 )
	        	{
	        		curx = 0;
	        		cury = mCube.getSize()-1 - cury;
	        		face = 1;
	        	}
	        }
	        
	        mCubeRender.setScreenTouch(face,curx,cury,true);
        	
	}
	
	/**
	 * D-pad arrows only move the cursor; the centre key opens the context menu to turn at it.
	 * Other keys go to the superclass, so keys such as back still work.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		mShuffleTouch = true;
		
		boolean handled = false;
	    	
	    	if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ) 
	    	{
	    		moveLeftRight(true);
	        handled = true;
	    	} 
	    	else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ) 
	    	{
	    		moveLeftRight(false);
	    		handled = true;
	    	}
	    	else if (keyCode == KeyEvent.KEYCODE_DPAD_UP ) 
	    	{
	    		moveUpDown(true);
	    		handled = true;
	    	}
	    	else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN ) 
	    	{	
	    		moveUpDown(false);
	    		handled = true;
	    	}
	    	else if( keyCode == KeyEvent.KEYCODE_DPAD_CENTER )
	    	{
	    		openContextMenu(mGLSurface);
	    		handled = true;
	    	}
	    	else 
	    	{
			handled = super.onKeyDown(keyCode, event);
	    	}
	    	
		return handled;
	}
	
	/**
	 * Time of the last trackball step acted on, in milliseconds.
	 */
	private long lastMove = 0;
	
	 /**
	  * Trackball moves step the cursor at most once per 250 ms: after a step at time t, events at
	  * t+100 are dropped and one at t+300 is used. Horizontal motion wins over vertical, and a
	  * positive dy moves down. A press opens the context menu. Every trackball event is reported
	  * as handled.
	  */
	 @Override
	    public boolean onTrackballEvent(MotionEvent event) 
	{
		mShuffleTouch = true;
		
		int action =  event.getAction();
		
		if( action == MotionEvent.ACTION_MOVE )
		{ 
			long timenow = System.currentTimeMillis();
			
			if( (timenow - lastMove) >= 250 )
			{
				lastMove = timenow;
				
		    float dx = event.getX();
		    float dy = event.getY();
		    
		    if (dx > 0) 
		    {
		    	moveLeftRight(true);
		    } 
		    else if (dx < 0) 
		    {
		    	moveLeftRight(false);
		    } 
		    else if (dy > 0) 
		    {
		    	moveUpDown(false);
		    } 
		    else if (dy < 0) 
		    {
		    	moveUpDown(true);
		    }
			}
		}
		else if( action == MotionEvent.ACTION_DOWN )
		{
			openContextMenu(mGLSurface);
		}
		
	        return true;
	    }  
	 
	 /**
	  * IDs for onCreateDialog; any other ID yields null.
	  */
	 static final int DIALOG_UPGRADE = 0;
	 static final int DIALOG_CONTROLS = 1;
	    
	 AlertDialog mDialogUpgrade;
	 AlertDialog mDialogControls;
	 
	    protected Dialog onCreateDialog(int id) 
	    {
	        Dialog dialog = null;
	        switch(id)
	        {
		        case DIALOG_UPGRADE:
		            dialog = mDialogUpgrade;
		            break;
		        case DIALOG_CONTROLS:
		            dialog = mDialogControls;
		            break;
		        default:
	            dialog = null;
	            break;
	        }
	        return dialog;
	    }
	
	/**
	 * Replaces the model with a new cube built at size zID, dropping the old cube's state, then
	 * resets the renderer and cursor through setCubeView.
	 */
	public boolean doSize( int zID )
	{
		//Create the cube..
		mCube = new cube();
		mCube.init(zID);
		
		setCubeView();
		
		return true;
	}
	
}
