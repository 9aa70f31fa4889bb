package com.ch999.jiujibase.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static boolean isTablet() {
        return com.blankj.utilcode.util.DeviceUtils.isTablet();
    }

    /** Apps cannot read the IMEI on current Android; the device's ANDROID_ID stands for it. */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
