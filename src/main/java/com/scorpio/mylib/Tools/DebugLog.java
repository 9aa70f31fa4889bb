/*
 * Writes messages to Logcat, under the fixed tag "DebugLog" or a given tag. Every method except
 * error passes through logWithTag at debug level, while error logs at error level under the fixed
 * tag.
 */
package com.scorpio.mylib.Tools;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String msg) {
        logWithTag(TAG, msg);
    }

    public static void log(String tag, String msg) {
        logWithTag(tag, msg);
    }

    public static void d(String tag, String msg) {
        logWithTag(tag, msg);
    }

    public static void debug(String msg) {
        logWithTag(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log always receives a
        // message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
