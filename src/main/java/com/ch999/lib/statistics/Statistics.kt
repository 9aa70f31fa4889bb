// Stand-in for the statistics library: events are logged, not reported.
package com.ch999.lib.statistics

import android.content.Context
import com.scorpio.mylib.Tools.DebugLog

object Statistics {
    @JvmStatic
    fun getInstance(): Statistics = this

    /**
     * Only writes a debug log line with the name and params; context is not read.
     */
    fun recordClickView(context: Context?, name: String, params: Map<String, String>) {
        DebugLog.debug("statistics->click $name $params")
    }

    fun onEvent(eventId: String, label: String?, desc: String, params: Map<String, String?>? = null) {
        DebugLog.debug("statistics->$eventId $label $desc $params")
    }
}
