package com.ch999.user.adapter;

import com.ch999.lib.statistics.StatisticsTracker;
import com.scorpio.mylib.Tools.DebugLog;

/**
 * Told when a favourite's or history record's add to cart has been tracked.
 */
class CartTrackCallback implements StatisticsTracker.Callback {

    private final CollectionOrHistoryAdapter adapter;

    CartTrackCallback(CollectionOrHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTracked(String eventId) {
        DebugLog.debug("tracked " + eventId + " of " + adapter.getItemCount() + " records");
    }
}
