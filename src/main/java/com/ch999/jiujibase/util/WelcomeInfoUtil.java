/*
 * Stores under showWelcomeInfo in AppPrefs whether the welcome info shows.
 */
package com.ch999.jiujibase.util;

import config.AppPrefs;

public class WelcomeInfoUtil {

    public static void setShowWelcomeInfo(boolean show) {
        AppPrefs.putBoolean("showWelcomeInfo", show);
    }
}
