package com.ch999.lib.statistics;

import java.util.HashMap;
import java.util.Map;

public class StatisticsHelper {

    public static class Exposure {

        private static Map<String, String> exposureData = new HashMap<>();

        /** The common values that exposure reports carry from now on. */
        public static void setExposureData(Map<String, String> data) {
            exposureData = data == null ? new HashMap<>() : new HashMap<>(data);
        }
    }
}
