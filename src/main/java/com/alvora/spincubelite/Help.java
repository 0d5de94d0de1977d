/*
 * Shows how to play on a full-screen page of its own, with no title bar, opened from the start
 * screen's Instructions button.
 */
package com.alvora.spincubelite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Help extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle zBundle) {
        super.onCreate(zBundle);

        //No title bar..
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Make fullscreen..
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.help);
    }
}
