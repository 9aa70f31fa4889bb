/*
 * Forwards each message to DebugLog under the fixed tag "ImLogger".
 */
package com.ch999.im.util;

import com.scorpio.mylib.Tools.DebugLog;

public class ImLogger {

    public static void log(String msg) {
        DebugLog.log("ImLogger", msg);
    }
}
