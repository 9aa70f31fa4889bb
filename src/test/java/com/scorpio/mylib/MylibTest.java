/*
 * Checks two library helpers under Robolectric. The cache keeps the last value saved under a key
 * and gives null for a key never saved. The bus delivers an event posted from a worker thread to
 * its subscribers on the main thread.
 */
package com.scorpio.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.scorpio.mylib.RxTools.cache.CacheManager;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MylibTest {

    @Test
    public void cacheReturnsTheLastSavedEntryAndNullForUnknownKeys() {
        Context context = RuntimeEnvironment.getApplication();
        // The same key is saved twice, and reading it back must give the second value.
        CacheManager.getInstance(context).save("floors_1", "{\"a\":1}");
        CacheManager.getInstance(context).save("floors_1", "{\"a\":2}");
        assertEquals("{\"a\":2}", CacheManager.getInstance(context).getEntity("floors_1").getValue());
        // A key that was never saved gives null rather than an empty entry.
        assertNull(CacheManager.getInstance(context).getEntity("floors_2"));
    }

    /**
     * Records which event arrived and on which thread the subscriber ran, for the assertions after
     * delivery.
     */
    static class Receiver {
        BusEvent event;
        Thread thread;

        @Subscribe
        public void onEvent(BusEvent event) {
            this.event = event;
            this.thread = Thread.currentThread();
        }
    }

    @Test
    public void eventPostedOffTheMainThreadReachesSubscribersOnIt() throws InterruptedException {
        Receiver receiver = new Receiver();
        BusProvider.getInstance().register(receiver);
        BusEvent event = new BusEvent();
        event.setAction(10031);
        Thread poster = new Thread(() -> BusProvider.getInstance().post(event));
        poster.start();
        // `join` makes sure the post has returned before `idle` runs the main looper's queued
        // work. The test expects delivery to happen there.
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering comes before the assertions, so a failed assertion does not leave the
        // receiver on the shared bus.
        BusProvider.getInstance().unregister(receiver);
        assertSame(event, receiver.event);
        // The subscriber must have run on the main looper's thread, not on the posting thread.
        assertSame(Looper.getMainLooper().getThread(), receiver.thread);
    }
}
