/*
 * Reads, writes and removes boolean flags in the SPUtils store named "app_cache".
 */
package com.ch999.lib.jiujicache

import com.blankj.utilcode.util.SPUtils

/**
 * Small key-value flags kept across launches.
 */
object JiujiCache {

    /**
     * The store is looked up on every call rather than held in a field.
     */
    private fun sp(): SPUtils = SPUtils.getInstance("app_cache")

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sp().getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        sp().put(key, value)
    }

    @JvmStatic
    fun remove(key: String) {
        sp().remove(key)
    }
}
