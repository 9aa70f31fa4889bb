package com.ch999.xpush.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The push settings, kept in the "xpush_setting" preferences.
 */
public class SettingSPUtils {

    private static SettingSPUtils instance;

    private final SharedPreferences prefs;

    private SettingSPUtils() {
        prefs = Utils.getApp().getSharedPreferences("xpush_setting", Context.MODE_PRIVATE);
    }

    public static synchronized SettingSPUtils getInstance() {
        if (instance == null) {
            instance = new SettingSPUtils();
        }
        return instance;
    }

    /** The id the push service registered this device under, "" before registration. */
    public String getPushRefId() {
        return prefs.getString("pushRefId", "");
    }
}
