/*
 * Logs an event with ExposureManager's data once, on the view's first attach to a window.
 */
package com.ch999.jiujibase.exposure;

import android.view.View;

import com.scorpio.mylib.Tools.DebugLog;

/**
 * Reports a view's exposure event the first time the view is shown.
 */
public class ExposureHelper {

    public static void bindExposure(View view, String event) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removed before logging so later detach and re-attach cycles log nothing; a view
                // already attached when bound logs only on its next attach.
                v.removeOnAttachStateChangeListener(this);
                DebugLog.log("exposure: " + event + " " + ExposureManager.getExposureData());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
