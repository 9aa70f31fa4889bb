/*
 * Converts dp and sp to pixels using the display metrics of the given context. The other dp
 * methods and showToast delegate to dp2px and ToastUtil.
 */
package com.ch999.commonUI;

import android.content.Context;

/**
 * dp and sp to pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10dp at
        // density 2.0 gives 20.5, which becomes 20.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPx(Context context, float dp) {
        // The rounded int from dp2px is returned as a float, so the result has no fraction.
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static void showToast(Context context, String message) {
        ToastUtil.showMessage(context, message);
    }
}
