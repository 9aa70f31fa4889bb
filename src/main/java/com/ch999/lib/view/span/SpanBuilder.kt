/*
 * Runs the build block on itself inside the constructor, so the styled text is complete once
 * construction returns. Each append styles only the text it adds.
 */
package com.ch999.lib.view.span

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Builds styled text: SpanBuilder { append("¥", AbsoluteSizeSpan(12, true)) }.
 */
class SpanBuilder(build: SpanBuilder.() -> Unit) : SpannableStringBuilder() {

    init {
        build()
    }

    fun append(text: CharSequence, vararg spans: Any): SpanBuilder {
        // The start is taken before appending, so the spans cover only the new text. Appending "¥"
        // after "ab" spans characters 2 to 3.
        val start = length
        append(text)
        spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    fun appendColor(text: CharSequence, color: Int) = append(text, android.text.style.ForegroundColorSpan(color))
}
