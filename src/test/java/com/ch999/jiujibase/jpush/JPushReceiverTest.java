/*
 * Robolectric tests that send the push library's notification-opened and message-received
 * broadcasts to the application. They check what results: the activity started, the URI it
 * carries, or the events posted on the Otto bus.
 */
package com.ch999.jiujibase.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ch999.home.view.MainActivity;
import com.ch999.product.view.ProductDetailActivity;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Broadcasts the payload as the extra and advances the main looper 400 ms so delayed work
     * runs. Returns the next started activity not yet taken, or null if there is none.
     */
    private Intent deliver(String payload) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", payload));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aDeliveredPayloadOpensThePageItsTypeNames() {
        // Type 1 opens product detail with the value as its ppid extra. Type 9 with an empty value
        // opens the main screen.
        Intent product = deliver("{\"type\":1,\"value\":\"1001\"}");
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1001", product.getStringExtra("ppid"));

        Intent main = deliver("{\"type\":9,\"value\":\"\"}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void tipsWithNothingAfterTheSeparatorOpenTheirPage() {
        // The tip is a URL followed by "|" with nothing after it; the page that opens must carry
        // the URL without the separator.
        Intent opened = deliver("{\"ios_push_tips\":\"https://m.shop.example/message|\"}");
        // with no screen open the main screen starts first
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened = next;
        }
        assertEquals(Uri.parse("https://m.shop.example/message"), opened.getData());
    }

    /**
     * Collects each BusEvent posted while it is registered.
     */
    public static class Events {
        final List<BusEvent> got = new ArrayList<>();

        @Subscribe
        public void on(BusEvent event) {
            got.add(event);
        }
    }

    @Test
    public void aCustomMessagePostsTheEventOfItsFirstKey() {
        Events events = new Events();
        BusProvider.getInstance().register(events);
        // Three messages: MsgRead with t5, MsgRead with an empty value, and input true. Only two
        // events are expected: action 10034 with t5, then one carrying true. So the empty MsgRead
        // posts nothing.
        for (String extra : new String[]{"{\"MsgRead\":\"t5\",\"close\":1}", "{\"MsgRead\":\"\"}", "{\"input\":true}"}) {
            app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.EXTRA", extra));
        }
        // Idles before unregistering so posts queued on the main looper reach the collector.
        shadowOf(Looper.getMainLooper()).idle();
        BusProvider.getInstance().unregister(events);
        assertEquals(2, events.got.size());
        assertEquals(10034, events.got.get(0).getAction());
        assertEquals("t5", events.got.get(0).getObject());
        assertEquals(true, events.got.get(1).getObject());
    }
}
