/*
 * Shows how to play on a page of its own, opened from the start screen's Instructions button; the
 * manifest gives it a full-screen theme with no title bar.
 */
package com.alvora.spincubelite;

import android.app.Activity;
import android.os.Bundle;

public class Help extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle zBundle) {
        super.onCreate(zBundle);
        setContentView(R.layout.help);
    }
}
