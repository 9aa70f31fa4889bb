/*
 * A recommendation switch that is fixed on; nothing can change it.
 */
package com.ch999.jiujibase.util;

public class FeatureSwitch {

    public static boolean isRecommendV2Enabled() {
        return true;
    }
}
