/*
 * Shows the start screen: a full-screen layout holding a cubespin view and two buttons, plus an
 * options menu that opens an about dialog. The start button launches SpinCubeLite with the lite
 * flag as an extra, and the instructions button launches Help. Each activity lifecycle callback is
 * passed on to the cubespin view, so its animation starts, pauses and stops along with the screen.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.alvora.render.cubespin;

public class SpinStartLite extends Activity implements View.OnClickListener {
	
	//Are we the lite version..
	public static boolean mLiteVersion = false;
		
	//The main CubeSpinnerer..
	cubespin mCubeSpin;    
	
	//The main buttons..
	Button mButtonStart;
	Button mButtonInstructions;
	
	//Our AboutUs Dialog..
    AlertDialog mDialogAbout;
    public static final int DIALOG_ABOUTUS = 0;

    //ABOUTUS
    public static final int MENU_ABOUTUS     = 0;
	public static final int MENU_HELP		= 1;
	  
	//Common
    protected void log(String zLog) {
    	Log.v("ExampleStudio","SpinStart : "+zLog);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle zBundle) {
        super.onCreate(zBundle);        
        
        //No title bar..
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        //Make fullscreen..
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.main);
         
        //The cube in the middle
        mCubeSpin = (cubespin)findViewById(R.id.cubespin);
        
        //Get our start buttons..
        mButtonStart = (Button)findViewById(R.id.main_start);
        mButtonStart.setOnClickListener(this);
        
        mButtonInstructions = (Button)findViewById(R.id.main_instructions);
        mButtonInstructions.setOnClickListener(this);
        
        // The about dialog is built once here and handed out later by onCreateDialog. Its positive
        // button opens a market search through an ACTION_VIEW intent, and its negative button only
        // cancels the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This little gem was brought to you by Example Studio.\n\nCheck out other applications from this team.")
               .setCancelable(true)
               .setPositiveButton("Show me", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
               		Intent market = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=Example%20Studio"));
					startActivity( market  );
                   }
               })
               .setNegativeButton("Maybe next time", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                   }
               });
        mDialogAbout = builder.create();
    }
    
    /**
     * Returns the single prebuilt dialog whatever id is asked for.
     */
    @Override
	protected Dialog onCreateDialog(int id) {
		return mDialogAbout;
	}
    
	public void onClick(View zButton) {
		// Both buttons share this listener, so they are told apart by comparing references.
		if(zButton==mButtonStart){
			Intent myIntent = new Intent(this, SpinCubeLite.class);
			myIntent.putExtra("LITE_VERSION", mLiteVersion);
			startActivity(myIntent);
		}else if(zButton==mButtonInstructions){
			Intent myIntent = new Intent(this, Help.class);
			startActivity(myIntent);
		}
	}
	
	 @Override
	    protected void onResume(){
	    	super.onResume();
	    	log("OnRESUME");
	    	// onStart and onStop map to the view's Start and Stop, while onResume and onPause map
	    	// to its own resume and pause hooks, keeping the view's running state in step with the
	    	// screen's visibility.
	    	if(mCubeSpin!=null){
	    		mCubeSpin.onResume();
	    	}
	    }

	    @Override
	    protected void onStart(){
	    	super.onStart();
	    	log("OnStart");
	    	if(mCubeSpin!=null){
	    		mCubeSpin.Start();
	    	}
	    }
	    
	    @Override
	    protected void onPause(){
	    	super.onPause();
	    	log("OnPause");
	    	if(mCubeSpin!=null){
	    		mCubeSpin.onPause();
	    	}
	    }

	    @Override
	    protected void onStop(){
	    	super.onStop();
	    	log("OnStop");
	    	if(mCubeSpin!=null){
	    		mCubeSpin.Stop();
	    	}
	    }
	    
	    @Override
	    protected void onDestroy(){
	    	super.onDestroy();
	    	log("OnDestroy");
	    	if(mCubeSpin!=null){
	    		mCubeSpin.Stop();
	    	}
	    }  
	    
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	    	// Only the about item is added; onOptionsItemSelected also opens Help for the
	    	// MENU_HELP id.
	    	menu.add(Menu.NONE, MENU_ABOUTUS, Menu.NONE, "About Us");
	    	return true;
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	
	    	switch (item.getItemId()) {
	    		case MENU_HELP:
	    		{
	    			Intent myIntent = new Intent(this, Help.class);
	    			startActivity(myIntent);
	    		}
	    		break;
	    		case MENU_ABOUTUS:
	    			showDialog(DIALOG_ABOUTUS);
	    		break;
    		}
	    	// Returns true for every item, so any selection counts as handled, even ids that are
	    	// not listed.
	    	return true;
	    }

}
