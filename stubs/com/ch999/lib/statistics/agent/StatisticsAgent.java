package com.ch999.lib.statistics.agent;

import com.scorpio.mylib.Tools.DebugLog;

/**
 * Stand-in for the statistics library: events are only logged.
 */
public class StatisticsAgent {
    public static void onEvent(String eventId, String label, String name) {
        DebugLog.d("StatisticsAgent", eventId + " " + label + " " + name);
    }
}
