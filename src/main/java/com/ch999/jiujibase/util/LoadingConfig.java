/*
 * A process-wide flag, on at start, that callers read and set to decide whether loading indicators
 * show.
 */
package com.ch999.jiujibase.util;

public class LoadingConfig {
    private static boolean showLoading = true;

    public static boolean shouldShowLoading() {
        return showLoading;
    }

    public static void setShowLoading(boolean show) {
        showLoading = show;
    }
}
