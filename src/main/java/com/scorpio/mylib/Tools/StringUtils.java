package com.scorpio.mylib.Tools;

import android.content.Context;

public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, "" or whitespace only.
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * True when the text holds something.
     */
    public static boolean check(String str) {
        return !isEmpty(str);
    }

    public static String getVersionName(Context context) {
        return AppTools.getAppVersion(context);
    }
}
