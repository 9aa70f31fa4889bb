package com.scorpio.mylib.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class AppTools {

    /**
     * The app's versionName, or "" when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Cached data is not shown on a screen that is gone or going.
     */
    public static boolean shouldSkipCache(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
