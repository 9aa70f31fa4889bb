package com.ch999.lib.common.extension

import android.content.Context
import com.ch999.jiujibase.util.RouterNavigator

object RouteExtensions {

    /** Opens the page of [link]; an empty link does nothing. */
    fun openLink(context: Context?, link: String?) = RouterNavigator.routeTo(context, link)
}
