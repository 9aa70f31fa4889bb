// Stand-in for the statistics library's event tracker: events go to Statistics (logged, not reported).
package com.ch999.lib.statistics

object StatisticsTracker {

    /** Called back once the event is recorded. */
    interface Callback {
        fun onTracked(eventId: String)
    }

    fun trackEvent(eventId: String, label: String?, desc: String, immediate: Boolean, callback: Callback?) {
        Statistics.onEvent(eventId, label, desc)
        callback?.onTracked(eventId)
    }

    fun track(eventId: String, label: String?, desc: String, params: Map<String, String?>? = null) {
        Statistics.onEvent(eventId, label, desc, params)
    }
}
