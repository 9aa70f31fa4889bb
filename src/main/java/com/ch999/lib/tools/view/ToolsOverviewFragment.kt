/*
 * Shows the device's manufacturer and model, its Android release and its screen size, one TextView
 * per line, in a vertical column built in code.
 */
package com.ch999.lib.tools.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * 概览 tab: the device's model, system version and screen.
 */
class ToolsOverviewFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The display metrics follow the current orientation, so a 1080x2340 portrait screen reads
        // 2340x1080 in landscape.
        val metrics = resources.displayMetrics
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            listOf(
                "型号：" + Build.MANUFACTURER + " " + Build.MODEL,
                "系统版本：Android " + Build.VERSION.RELEASE,
                "屏幕：" + metrics.widthPixels + "x" + metrics.heightPixels
            ).forEach { line ->
                addView(TextView(context).apply { text = line })
            }
        }
    }
}
