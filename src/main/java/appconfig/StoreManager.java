package appconfig;

import config.AppPrefs;

/**
 * The store the app works with: the one nearest the located city, kept in AppPrefs.
 */
public class StoreManager {

    private static final String KEY_LOCAL_STORE_ID = "localStoreId";

    /** The id of the saved location store, or "" when none is saved. */
    public static String getLocalStoreId() {
        return AppPrefs.getString(KEY_LOCAL_STORE_ID, "");
    }
}
