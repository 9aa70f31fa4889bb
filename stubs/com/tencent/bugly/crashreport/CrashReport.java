package com.tencent.bugly.crashreport;

import android.util.Log;

/**
 * Stand-in for the Bugly crash reporting SDK: a caught exception is written to the log instead of
 * being sent to the Bugly service.
 */
public class CrashReport {

    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", throwable);
    }
}
