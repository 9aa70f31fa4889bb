/*
 * Builds the common headers attached to API requests. City, authorization token and UUID are read
 * from AppPrefs, and the app version and device maker and model are added. Values missing from
 * prefs are sent as empty strings.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.Build;

import com.scorpio.mylib.http.RequestParams;

import config.AppPrefs;

public class HttpHeaderHelper {
    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (model != null) {
            // All whitespace is removed, so "Pixel 7 Pro" becomes "Pixel7Pro".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    public static RequestParams buildRequestParams(Context context)
    {
        RequestParams params = new RequestParams();
        params.addHeader("City", AppPrefs.getString("City", ""));
        params.addHeader("Platform", "Android/" + AppSessionHelper.getAppVersionName(context));
        params.addHeader("Authorization", AppPrefs.getString("Authorization", ""));
        // The stored UUID is sent lowercased.
        params.addHeader("UUID", AppPrefs.getString("UUID", "").toLowerCase());
        // The maker and the whitespace-free model are joined by a single space.
        params.addHeader("Device", Build.MANUFACTURER + " " + getDeviceModel());
        return params;
    }
}
