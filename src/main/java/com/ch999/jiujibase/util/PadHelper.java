/*
 * Detects tablet-sized screens and reads the stored sell pad id, "" when none is stored.
 */
package com.ch999.jiujibase.util;

import android.content.res.Configuration;

import com.blankj.utilcode.util.Utils;

import config.AppPrefs;

public class PadHelper {

    public static boolean isPad() {
        // Large and extra-large screen sizes both count.
        return (Utils.getApp().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getSellPadId() {
        return AppPrefs.getString("sellPadId", "");
    }
}
