package storage;

import config.AppPrefs;

/**
 * Reads the app's stored settings.
 */
public class PreferenceStore {

    public static String getString(String key) {
        return AppPrefs.getString(key, "");
    }
}
