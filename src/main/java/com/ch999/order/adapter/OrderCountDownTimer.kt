/*
 * Ticks once per second and rewrites the time text between a fixed prefix and suffix in a shared
 * spannable, colors it and shows it in a TextView. On finish it notifies the adapter's finish
 * listener.
 */
package com.ch999.order.adapter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.ch999.order.R
import com.scorpio.mylib.Tools.DebugLog

/**
 * The builder must already hold prefix, time text and suffix, since every tick replaces the range
 * between those lengths.
 */
class OrderCountDownTimer(
    millisFuture: Long,
    private val prefix: String,
    private val suffix: String,
    private val builder: SpannableStringBuilder,
    private val textView: TextView,
    private val adapter: OrderDetailStyleAdapter
) : CountDownTimer(millisFuture, 1000) {
    @SuppressLint("DefaultLocale")
    override fun onTick(millisUntilFinished: Long) {
        // The remaining milliseconds are split into whole days, hours, minutes and seconds; e.g.
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        val day: Int =
            (millisUntilFinished / 1000 / 60 / 60 / 24).toInt()
        val hour: Int =
            (millisUntilFinished / 1000 / 60 / 60 % 24).toInt()
        val minute: Int =
            (millisUntilFinished / 1000 / 60 % 60).toInt()
        val second: Int =
            (millisUntilFinished / 1000 % 60).toInt()
        var ms = String.format("%02d", day) + "天" + String.format(
            "%02d",
            hour
        ) + "时" + String.format("%02d", minute) + "分" + String.format(
            "%02d",
            second
        ) + "秒"
        // Under one day the day field is dropped, so 3661000 ms shows 01时01分01秒.
        if (day == 0) {
            ms = String.format("%02d", hour) + "时" +
                    String.format("%02d", minute) + "分" + String.format("%02d", second) + "秒"
        }
        val txt = prefix + ms + suffix
        // The end index is taken from the builder, which still holds the last tick's time text.
        builder.replace(prefix.length, (builder.length - suffix.length), ms)
        // The span ends at the new text's length, so the color covers only the fresh time digits.
        builder.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.es_r)),
            prefix.length,
            (txt.length - suffix.length), Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        textView.text = builder
    }

    override fun onFinish() {
        DebugLog.log("orderDetail->onfinish")
        adapter.finishListener?.onFinish()
    }

}
