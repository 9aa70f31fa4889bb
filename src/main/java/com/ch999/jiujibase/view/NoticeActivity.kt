package com.ch999.jiujibase.view

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.util.PhoneLinkifier
import com.ch999.jiujibase.util.setLabelStyle

/**
 * A notice (?text=) under its label (?label=); phone numbers in the text can be tapped to dial.
 * Route "app/native/notice".
 */
class NoticeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = TextView(this)
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = SpanUtils()
            .append(intent.getStringExtra("label") ?: "").setLabelStyle(Color.RED, 11f, Color.WHITE, 6f)
            .append(" ")
            .append(PhoneLinkifier.linkPhoneNumbers(intent.getStringExtra("text")))
            .create()
        setContentView(view)
    }
}
