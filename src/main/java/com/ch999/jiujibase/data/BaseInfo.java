package com.ch999.jiujibase.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ch999.util.BaseData;

import java.util.UUID;

/**
 * The stored user and location values, kept in the app's "base_info" preferences under the keys that
 * update() is called with (userid, username, user_level, mobile, userface, lat, lng, cityid ...).
 */
public class BaseInfo {

    private static final String PREFS = "base_info";
    private static BaseInfo instance;

    private final SharedPreferences prefs;

    private BaseInfo(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized BaseInfo getInstance(Context context) {
        if (instance == null) {
            instance = new BaseInfo(context);
        }
        return instance;
    }

    public BaseData getInfo() {
        BaseData data = new BaseData();
        data.setUUID(prefs.getString("uuid", ""));
        data.setUserId(prefs.getString("userid", ""));
        data.setUserName(prefs.getString("username", ""));
        data.setNikeName(prefs.getString("nikename", ""));
        data.setUserLevel(prefs.getString("user_level", ""));
        data.setSignTicket(prefs.getString("signTicket", ""));
        data.setLatStr(prefs.getString("lat", ""));
        data.setLngStr(prefs.getString("lng", ""));
        try {
            data.setCityId(Integer.parseInt(prefs.getString("cityid", "0")));
        } catch (NumberFormatException e) {
            data.setCityId(0);
        }
        return data;
    }

    /** Stores the value as text under the key; null removes it. */
    public void update(String key, Object value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, String.valueOf(value)).apply();
        }
    }

    /** Gives this install a new random UUID. */
    public void saveUUID() {
        update("uuid", UUID.randomUUID().toString());
    }
}
