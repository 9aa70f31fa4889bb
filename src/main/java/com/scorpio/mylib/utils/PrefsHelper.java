/*
 * Keeps one SharedPreferences handle and writes strings to it. The file name, package name plus
 * "_preferences", is the one PreferenceManager's default preferences use, so both see the same
 * values. getInstance stores the application context, so the first caller's Activity is not held.
 */
package com.scorpio.mylib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static PrefsHelper instance;
    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply saves to disk in the background, and the new value can be read from the same
        // preferences at once.
        prefs.edit().putString(key, value).apply();
    }
}
