/*
 * Hands the member's profile to StoreManager to be saved.
 */
package com.ch999.jiujibase.util;

import android.content.Context;

import com.ch999.jiujibase.data.BaseUserInfoData;

import appconfig.StoreManager;

public class UserInfoUtil {

    public static void saveUserInfo(Context context, BaseUserInfoData userInfo) {
        StoreManager.saveUserInfo(userInfo);
    }
}
