package com.ch999.jiujibase.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The member's switch for personalised recommendations (on unless turned off).
 */
public class RecommendSwitch {

    private static final String PREFS = "app_session";
    private static final String KEY = "recommend_enabled";

    public static boolean isEnabled() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, true);
    }

}
