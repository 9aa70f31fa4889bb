/*
 * Keeps two per-user boolean flags in JiujiCache, one for web pages and one for the front-end
 * processor, and both read false until set. Each key ends with the current user id, which is
 * looked up again on every call.
 */
package com.ch999.jiujibase.util

import com.blankj.utilcode.util.ActivityUtils
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.jiujicache.JiujiCache

object WebNoCacheUtil {

    @JvmStatic
    fun clearNoCacheKeys() {
        // Only the current user's two keys are removed, and other users' flags stay.
        JiujiCache.remove(getWebNoCacheKey())
        JiujiCache.remove(getFrontEndProcessorNoCacheKey())
    }

    private fun getUserId(): String {
        // If the info or its userId is null, the key ends right after its prefix.
        return (BaseInfo.getInstance(ActivityUtils.getTopActivity()).info?.userId) ?: ""
    }

    private fun getFrontEndProcessorNoCacheKey() : String {
        return "web_front_end_processor_no_cache_key_${getUserId()}"
    }

    private fun getWebNoCacheKey() : String {
        return "web_no_cache_key_${getUserId()}"
    }

    @JvmStatic
    fun isFrontEndProcessorNoCache() : Boolean {
        return JiujiCache.getBoolean(getFrontEndProcessorNoCacheKey(), false)
    }

    @JvmStatic
    fun isWebNoCache() : Boolean {
        return JiujiCache.getBoolean(getWebNoCacheKey(), false)
    }

    @JvmStatic
    fun setFrontEndProcessorNoCache(noCache: Boolean) {
        JiujiCache.putBoolean(getFrontEndProcessorNoCacheKey(), noCache)
    }

    @JvmStatic
    fun setWebNoCache(noCache: Boolean) {
        JiujiCache.putBoolean(getWebNoCacheKey(), noCache)
    }
}
