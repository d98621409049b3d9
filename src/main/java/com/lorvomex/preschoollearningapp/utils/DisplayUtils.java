/*
 * Gives the display's width and height in pixels from the system Resources, so callers need no
 * Context.
 */
package com.lorvomex.preschoollearningapp.utils;

import android.content.res.Resources;

/**
 * The display's size in pixels.
 */
public class DisplayUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
