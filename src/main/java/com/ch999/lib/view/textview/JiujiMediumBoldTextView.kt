/*
 * Imitates a medium font weight by filling each glyph and also stroking its outline 0.6 px wide,
 * which thickens the text without a bolder font.
 */
package com.ch999.lib.view.textview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view drawn half-bold. */
class JiujiMediumBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 0.6f
    }
}
