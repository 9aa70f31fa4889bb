package com.ch999.jiujibase.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.ch999.jiujibase.data.BaseInfo;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.jsbridge.WxMiniProgramBridge;
import config.WxConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * The member's session (the user values in BaseInfo) and app-wide switches.
 */
public class AppSessionHelper {

    private static final String PREFS = "app_session";
    /** Which flavour of the app this build is; it picks the floors and upload endpoints. */
    private static final boolean ALTERNATE_APP = false;
    /** The BaseInfo keys that belong to the logged-in member. */
    private static final String[] USER_KEYS = {"userid", "username", "nikename", "user_level", "signTicket", "mobile", "userface"};

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether a time was stored under key in AppPrefs (e.g. the last reply sent), so cached pages are stale. */
    public static boolean needsRefresh(String key) {
        return config.AppPrefs.getLong(key, 0) > 0;
    }

    /** Clears the member's values and web no-cache flags; the install's UUID and the location stay. */
    public static void logout(@Nullable Context context) {
        BaseInfo info = BaseInfo.getInstance(context != null ? context : Utils.getApp());
        WebNoCacheUtil.clearNoCacheKeys();
        for (String key : USER_KEYS) {
            info.update(key, null);
        }
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(BaseInfo.getInstance(Utils.getApp()).getInfo().getUserId());
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isAlternateApp() {
        return ALTERNATE_APP;
    }

    /** The app's version name, "" when the package manager has none. */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** Records the path of a video copied for upload. */
    public static void cacheVideoPath(String path) {
        Set<String> paths = new HashSet<>(prefs().getStringSet("video_paths", new HashSet<>()));
        paths.add(path);
        prefs().edit().putStringSet("video_paths", paths).apply();
    }

    /** Whether the map address lookup uses its v2 endpoint (switch "map_v2", off by default). */
    public static boolean isMapV2Enabled() {
        return prefs().getBoolean("map_v2", false);
    }

    /** Whether group buys are sent by item (groupBuyItemId) rather than by group (switch "group_buy_item", off by default). */
    public static boolean isGroupBuyItemMode() {
        return prefs().getBoolean("group_buy_item", false);
    }

    /** Whether search shows the shops holding stock (switch "stock", on by default). */
    public static boolean isStockEnabled() {
        return prefs().getBoolean("stock", true);
    }

    /** Whether the VIP club uses its newer endpoints (switch "new_api", off by default). */
    public static boolean useNewApi() {
        return prefs().getBoolean("new_api", false);
    }

    /** Sets the click listener; a null view is skipped. */
    public static void bindClickListener(@Nullable View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, WxConfig.appId).isWXAppInstalled();
    }

    /** "12.50" -> "12.5", "12.00" -> "12". */
    public static String trimPrice(String price) {
        if (price == null || !price.contains(".")) return price;
        return price.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /** A price with its trailing zeros dropped, "" for none. */
    public static String formatPrice(String price) {
        return price == null ? "" : trimPrice(price);
    }

    /** Whether the price is missing, not a number or not above zero (such records cannot be bought). */
    public static boolean isPriceInvalid(String price) {
        try {
            return price == null || Double.parseDouble(price) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** Opens the mini program page at path for the staff member userId (0: none). */
    public static void openMiniProgram(Context context, String path, int userId, int miniprogramType, String userName) {
        String page = userId == 0 ? path : path + (path.contains("?") ? "&" : "?") + "userId=" + userId;
        WxMiniProgramBridge.openMiniProgram(context, "jsBridge/openWxMiniProgram?path=" + Uri.encode(page)
                + "&miniprogramType=" + miniprogramType + (TextUtils.isEmpty(userName) ? "" : "&userName=" + Uri.encode(userName)));
    }

    /** The stored member level as the chat room sends it: "" when none is stored. */
    public static String formatUserLevel(String userLevel) {
        return userLevel == null ? "" : userLevel.trim();
    }

    /** The text as an int, 0 when it is not one. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The text as a long (e.g. a time in milliseconds), 0 when it is not one. */
    public static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
