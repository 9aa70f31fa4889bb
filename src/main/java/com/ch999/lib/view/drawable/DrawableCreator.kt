package com.ch999.lib.view.drawable

import android.graphics.drawable.GradientDrawable

object DrawableCreator {

    /** A rounded gradient of [colors] running in [orientation]. */
    fun createGradient(radius: Int, orientation: GradientDrawable.Orientation, vararg colors: Int): GradientDrawable =
        GradientDrawable(orientation, colors).apply { cornerRadius = radius.toFloat() }
}
