/*
 * Converts dp to pixels through SizeUtils.dp2px, under several names that all reach
 * DimensionExtensions.dpToPx.
 */
package com.ch999.lib.common.extension

import com.blankj.utilcode.util.SizeUtils

object DimensionExtensions {
    fun dpToPx(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())
    fun toPx(dp: Int): Int = dpToPx(dp)
    fun dp2px(dp: Int): Int = dpToPx(dp)
}

fun dpToPx(dp: Int): Int = DimensionExtensions.dpToPx(dp)

fun Int.toPx(): Int = DimensionExtensions.dpToPx(this)

fun Int.toPxFloat(): Float = toPx().toFloat()

/**
 * Text that is not a number, such as "abc", gives 0f.
 */
fun String.toSafeFloat(): Float = toFloatOrNull() ?: 0f
