/*
 * Gives String and SpanUtils helpers for number checks, text width, safe integer parsing and
 * rounded label spans.
 */
package com.ch999.jiujibase.util

import android.graphics.Color
import android.graphics.Paint
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SizeUtils

/**
 * The first pattern needs a decimal point or a bare 0, as in "1.5" or "-0.25". The second takes
 * plain integers like "12" or "-7".
 */
inline fun String.isNumeric() = RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)\$", this)
        || RegexUtils.isMatch("^(-?[1-9]\\d*)|0\$", this)

inline fun String.measureTextWidth(textSize: Float): Int {
    // A fresh Paint is used, so textSize is the only style set before measuring.
    val paint = Paint()
    paint.textSize = textSize
    return SizeUtils.dp2px(paint.measureText(this))
}

/**
 * An empty string, a non-integer string or a value outside Int range gives 0. For example, "42"
 * gives 42 and "4.2" gives 0.
 */
inline fun String.toIntSafe() =
    if (isNotEmpty()) {
        toIntOrNull() ?: 0
    } else {
        0
    }

inline fun SpanUtils.setLabelStyle(bgColor: Int, labelTextSize: Float, labelTextColor: Int, radius: Float = 3f): SpanUtils {
    // The fixed 3f, 5.5f and 3f sit where setLabelStyleFull passes marginRight, paddingHorizontal
    // and paddingVertical. Giving bgColor as both gradient ends makes a solid fill.
    val span = RoundBackgroundSpan(Utils.getApp(), labelTextSize, 3f, 5.5f, 3f, Color.WHITE, 0f, radius)
    span.setGradientColors(bgColor,bgColor)
    span.setTextColor(labelTextColor)
    this.setSpans(span)
    return this
}

inline fun SpanUtils.setLabelStyleFull(startColor: Int?, endColor: Int?,
                                labelTextSize: Float,
                                labelTextColor: Int?,
                                marginRight: Float = 4f,
                                paddingHorizontal: Float = 5.5f,
                                paddingVertical: Float = 3f,
                                radius: Float = 3f): SpanUtils {
    val span = RoundBackgroundSpan(Utils.getApp(), labelTextSize, marginRight, paddingHorizontal, paddingVertical, Color.WHITE, 0f, radius)
    // A null color falls back to transparent for the background and to white for the text.
    span.setGradientColors(startColor ?: Color.TRANSPARENT,endColor ?: Color.TRANSPARENT)
    span.setTextColor(labelTextColor ?: Color.WHITE)
    this.setSpans(span)
    return this
}
