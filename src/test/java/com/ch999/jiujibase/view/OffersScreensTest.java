package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ch999.jiujibase.R;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.Routers.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class OffersScreensTest {

    private final MockWebServer server = new MockWebServer();
    private final Replies replies = new Replies();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(replies);
        server.start();
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpHelper.HOST_PROPERTY);
        server.shutdown();
    }

    private static Intent open(String url) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url(url).context(main).navigate();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void giftsLoadAndTheInStoreCouponIsTaken() throws Exception {
        replies.bodies.put("/giftsInStore/getGiftsInStore/v1", "{\"code\":0,\"data\":{\"gifts\":[]}}");
        replies.bodies.put("/giftsInStore/getInStoreCoupon/v1", "{\"code\":0,\"data\":{\"ok\":true}}");
        Activity screen = Robolectric.buildActivity(GiftsInStoreActivity.class,
                open("app/native/giftsInStore?pageType=1&inStoreId=s9")).setup().get();
        TextView status = screen.findViewById(R.id.tv_gifts_status);
        Replies.await(() -> status.length() > 0);
        assertEquals("到店礼品已加载", status.getText().toString());

        screen.findViewById(R.id.btn_gifts_coupon).performClick();
        Replies.await(() -> status.getText().toString().equals("优惠券已领取"));
        assertEquals("优惠券已领取", status.getText().toString());
        server.takeRequest();
        assertEquals("s9", server.takeRequest().getRequestUrl().queryParameter("inStoreId"));
    }
}
