/*
 * Saves and reads one BaseUserInfoData under a fixed key in ObjectCache. Any stored object of
 * another type reads back as null because of the safe cast.
 */
package com.ch999.jiujibase.util

import android.content.Context
import com.ch999.jiujibase.data.BaseUserInfoData
import com.scorpio.mylib.utils.ObjectCache

object UserInfoCache {
    private const val BASE_USER_INFO_KEY = "baseUserInfoKey"
    /**
     * 用户基础信息
     */
    @JvmStatic
    fun getBaseUserInfo(context: Context): BaseUserInfoData? {
        return ObjectCache.get(context).getAsObject(BASE_USER_INFO_KEY) as? BaseUserInfoData
    }

    @JvmStatic
    fun saveBaseUserInfo(context: Context, userInfoData: BaseUserInfoData?) {
        ObjectCache.get(context).put(BASE_USER_INFO_KEY, userInfoData)
    }
}
