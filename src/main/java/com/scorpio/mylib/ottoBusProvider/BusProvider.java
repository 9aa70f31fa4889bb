/*
 * Provides one process-wide Otto bus that delivers every post on the main thread. A post made off
 * the main thread is queued onto the main looper, so subscribers get it later, in queue order. A
 * post made on the main thread is dispatched at once.
 */
package com.scorpio.mylib.ottoBusProvider;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus. Events posted from any thread reach subscribers on the main thread.
 */
public class BusProvider {
    private static final Bus BUS = new MainThreadBus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    private static class MainThreadBus extends Bus {
        private final Handler handler = new Handler(Looper.getMainLooper());

        MainThreadBus() {
            // ANY switches off Otto's own thread check, because post does the thread handling
            // itself.
            super(ThreadEnforcer.ANY);
        }

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                handler.post(() -> super.post(event));
            }
        }
    }
}
