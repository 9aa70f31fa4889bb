package appconfig;

import com.alibaba.fastjson.JSON;
import android.content.Context;

import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.LocationCity;

import config.AppPrefs;

/**
 * The store the app works with: the one nearest the located city, kept in AppPrefs.
 */
public class StoreManager {

    private static final String KEY_LOCAL_STORE_ID = "localStoreId";
    private static final String KEY_USER_INFO = "userInfo";

    /** The id of the saved location store, or "" when none is saved. */
    public static String getLocalStoreId() {
        return AppPrefs.getString(KEY_LOCAL_STORE_ID, "");
    }

    /** Keeps the signed-in user's profile as the server sent it. */
    public static void saveUserInfo(BaseUserInfoData userInfo) {
        AppPrefs.putString(KEY_USER_INFO, JSON.toJSONString(userInfo));
    }

    /** Keeps the store nearest the located city; a null store clears it. */
    public static void saveLocationStore(Context context, LocationCity.StoreInfo store) {
        AppPrefs.putString(KEY_LOCAL_STORE_ID, store == null ? "" : String.valueOf(store.getId()));
    }
}
