/*
 * Tests GiftsInStoreActivity against the ReplyServer rule. On start, the screen loads a gift list
 * into a status text. The coupon button then requests an in-store coupon and shows either the
 * coupon or the server's userMsg. The rule's MockWebServer records requests in arrival order, and
 * the first test uses this to check that inStoreId from the route reaches the coupon request.
 */
package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.ReplyServer;
import com.scorpio.mylib.Routers.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OffersScreensTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    /**
     * The same server the rule answers from; takeRequest returns recorded requests in the order
     * they arrived.
     */
    private final MockWebServer server = stand.server;
    private final Map<String, String> replies = stand.replies;

    private static Intent open(String url) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url(url).context(main).navigate();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void giftsLoadAndTheInStoreCouponIsTaken() throws Exception {
        replies.put("/giftsInStore/getGiftsInStore/v1", "{\"code\":0,\"data\":{\"gifts\":[{\"name\":\"充电宝\",\"price\":\"99\"},{\"name\":\"贴膜\",\"price\":\"29\"}]}}");
        replies.put("/giftsInStore/getInStoreCoupon/v1", "{\"code\":0,\"data\":{\"name\":\"到店券\",\"price\":\"20\"}}");
        Activity screen = Robolectric.buildActivity(GiftsInStoreActivity.class,
                open("app/native/giftsInStore?pageType=1&inStoreId=s9")).setup().get();
        TextView status = screen.findViewById(R.id.tv_gifts_status);
        ReplyServer.await(() -> status.length() > 0);
        // Each gift is shown as its name, a space and its price, followed by a newline, including
        // after the last gift.
        assertEquals("充电宝 99\n贴膜 29\n", status.getText().toString());

        screen.findViewById(R.id.btn_gifts_coupon).performClick();
        ReplyServer.await(() -> status.getText().toString().startsWith("优惠券已领取"));
        assertEquals("优惠券已领取：到店券 20", status.getText().toString());
        // The first recorded request is the gift list load; skipping it leaves the coupon request
        // next.
        server.takeRequest();
        assertEquals("s9", server.takeRequest().getRequestUrl().queryParameter("inStoreId"));
    }

    @Test
    public void giftsWithoutExtrasReportTheServersMessage() throws Exception {
        replies.put("/giftsInStore/getGiftsInStore/v1", "{\"code\":0,\"data\":{\"gifts\":[{\"name\":\"贴膜\",\"price\":\"29\"}]}}");
        // A nonzero code with null data is a failure; the screen is expected to show userMsg
        // exactly as sent.
        replies.put("/giftsInStore/getInStoreCoupon/v1", "{\"code\":5,\"data\":null,\"userMsg\":\"门店不存在\"}");
        // No query parameters, so pageType and inStoreId are both absent from the route.
        Activity screen = Robolectric.buildActivity(GiftsInStoreActivity.class, open("app/native/giftsInStore")).setup().get();
        TextView status = screen.findViewById(R.id.tv_gifts_status);
        ReplyServer.await(() -> status.length() > 0);
        screen.findViewById(R.id.btn_gifts_coupon).performClick();
        ReplyServer.await(() -> status.getText().toString().equals("门店不存在"));
        assertEquals("门店不存在", status.getText().toString());
    }
}
