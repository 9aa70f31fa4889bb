package com.ch999.jiujibase.data

import android.view.View
import android.widget.TextView

/**
 * Shows a store's business status and opening hours; an empty value hides its view.
 */
fun fill(businessStatus: String?, statusView: TextView, openTimeView: TextView, openTime: String?) {
    statusView.text = businessStatus
    statusView.visibility = if (businessStatus.isNullOrEmpty()) View.GONE else View.VISIBLE
    openTimeView.text = openTime
    openTimeView.visibility = if (openTime.isNullOrEmpty()) View.GONE else View.VISIBLE
}
