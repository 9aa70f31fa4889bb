/*
 * Gives static access to the app_prefs SharedPreferences file, which is looked up again through
 * Utils.getApp() on every call, so this class holds no state. Writes use apply, which updates
 * memory at once and saves later. A map is stored under its key as Gson JSON text and parsed back
 * into a HashMap.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's key-value settings, kept in one SharedPreferences file. A map is stored as its JSON text.
 */
public class AppPrefs {

    private static final String NAME = "app_prefs";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** The stored map, or null when none is stored under the key. */
    public static Map<String, String> getMap(String key) {
        // A missing key gives null. A map saved as null was written as the JSON text "null", which
        // Gson also parses to null.
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the HashMap<String, String> type so Gson builds
        // the right map. If the key holds text that is not JSON of that shape, fromJson throws.
        return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
    }

    public static void putMap(String key, Map<String, String> map) {
        // A map of a to 1 is stored as {"a":"1"}. Because it is written through putString, it
        // shares the key space with the other typed values.
        putString(key, new Gson().toJson(map));
    }
}
