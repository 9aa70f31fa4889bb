/*
 * Builds the function tab in code as a vertical column with one button per tool. Tapping a button
 * hands that tool's route to Router, with the hosting activity as context.
 */
package com.ch999.lib.tools.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.ch999.jiujibase.R
import com.scorpio.mylib.Routers.Router

/**
 * 功能 tab: each tool opens by its route.
 */
class ToolsFunctionFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            listOf(
                R.string.tools_function_network to "app/native/tools/function/networkDiagnosis",
                R.string.tools_function_microphone to "app/native/tools/function/microphone"
            ).forEach { (title, route) ->
                addView(Button(context).apply {
                    setText(title)
                    // requireActivity() runs at tap time, not at build time, so a tap that reaches
                    // a fragment no longer attached to an activity throws IllegalStateException.
                    setOnClickListener { Router.Builder().url(route).context(requireActivity()).navigate() }
                })
            }
        }
    }
}
