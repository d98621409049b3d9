/*
 * Wraps the app's private SharedPreferences file, named after the package, with boolean get and
 * set. setBoolean uses apply, so later reads see the value at once while the disk write happens in
 * the background.
 */
package com.lorvomex.preschoollearningapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class Preferences {
    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
