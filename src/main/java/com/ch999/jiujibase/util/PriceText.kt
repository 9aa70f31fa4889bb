package com.ch999.jiujibase.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/**
 * A price text such as "¥12.5" with its whole-number part at [intSize] sp.
 */
fun priceIntUtil(price: String, intSize: Int): CharSequence {
    val text = SpannableString(price)
    val start = price.indexOfFirst { it.isDigit() }
    if (start < 0) return text
    val dot = price.indexOf('.', start)
    text.setSpan(AbsoluteSizeSpan(intSize, true), start, if (dot < 0) price.length else dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}
