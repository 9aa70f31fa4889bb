/*
 * Reports whether dark mode is available on this Android version, and describes AppCompat's
 * default night mode as a label.
 */
package com.ch999.jiujibase.util;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's dark mode setting.
 */
public class DarkModeUtil {

    /** Dark mode needs Android 10 or later. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static String getDarkModeDescription() {
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                return "已开启";
            case AppCompatDelegate.MODE_NIGHT_NO:
                return "已关闭";
            // Every other mode, follow-system and unspecified included, gets this third label.
            default:
                return "跟随系统";
        }
    }
}
