// Stand-in for the statistics library: events are logged, not reported.
package com.ch999.lib.statistics

import com.scorpio.mylib.Tools.DebugLog

object Statistics {
    fun onEvent(eventId: String, label: String?, desc: String, params: Map<String, String?>? = null) {
        DebugLog.debug("statistics->$eventId $label $desc $params")
    }
}
