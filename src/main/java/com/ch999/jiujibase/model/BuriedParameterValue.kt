package com.ch999.jiujibase.model

import android.content.Context
import com.scorpio.mylib.Routers.Router

/**
 * Opens pages from links that carry their buried (statistics) parameters.
 */
object BuriedParameterValue {

    /** Opens the product detail the link names. */
    fun openProductDetail(context: Context, link: String?) {
        Router.Builder().url(link).context(context).navigate()
    }
}
