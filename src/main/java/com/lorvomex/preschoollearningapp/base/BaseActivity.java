/*
 * Base activity that adds only hideStatusBar, which subclasses call at the top of onCreate to open
 * full screen with no title bar.
 */
package com.lorvomex.preschoollearningapp.base;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Common parent of the app's screens.
 */
public class BaseActivity extends Activity {

    /**
     * Makes the window full-screen, with neither title nor status bar. Called before
     * super.onCreate, while window features can still be requested.
     */
    protected void hideStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
