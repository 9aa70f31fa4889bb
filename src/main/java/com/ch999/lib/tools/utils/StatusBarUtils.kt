package com.ch999.lib.tools.utils

import android.content.Context
import android.content.res.Configuration

object StatusBarUtils {
    /**
     * True in night mode, where the status bar keeps light text.
     */
    fun isDark(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
