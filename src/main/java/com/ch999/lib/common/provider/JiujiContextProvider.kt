package com.ch999.lib.common.provider

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The application context for code that has none at hand.
 */
class JiujiContextProvider {
    companion object {
        fun getAppContext(): Context = Utils.getApp()
    }
}
