/*
 * Builds the staff and package list screens from a JSON array passed in the route's list query
 * parameter, then inspects the RecyclerView rows they show. Rows are read from the content view's
 * first child after the main looper idles, because the list binds its items only after pending
 * work runs. The tests cover price formatting, a hidden tag view, and a contact button that toasts
 * when a required app is missing. They also check which rows start a product screen, including
 * after the list scrolls away and back.
 */
package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.R;
import com.scorpio.mylib.Routers.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Routes from a throwaway Activity and returns the intent it started, or null if the route
     * started nothing.
     */
    private static Intent open(String url) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url(url).context(main).navigate();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Idling the main looper first lets the RecyclerView finish layout, so getChildAt returns
     * bound rows; this expects the list to be the screen's content root.
     */
    private static RecyclerView list(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = screen.findViewById(android.R.id.content);
        return (RecyclerView) content.getChildAt(0);
    }

    @Test
    public void staffRowsShowAndContactWithoutWechatAsksToInstallIt() {
        // An empty tagInfo is expected to hide the medal tag view.
        String json = "[{\"userId\":\"7\",\"username\":\"小李\",\"avgScore\":\"4.5\",\"serviceNum\":12,\"tagInfo\":\"\"}]";
        // Uri.encode keeps the JSON's quotes, braces and commas together as one query value.
        Intent intent = open("app/native/wechatService?list=" + Uri.encode(json));
        Activity screen = Robolectric.buildActivity(WechatServiceActivity.class, intent).setup().get();
        View row = list(screen).getChildAt(0);

        assertEquals("小李", ((TextView) row.findViewById(R.id.username)).getText().toString());
        // serviceNum 12 is expected to show with the "服务 " prefix and the "人" suffix.
        assertEquals("服务 12人", ((TextView) row.findViewById(R.id.tv_service_num)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_medal_tag).getVisibility());
        row.findViewById(R.id.btn_contact).performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packageRowsShowPricesAndALaterRowOpensItsPackage() {
        // The first item's price equals its original price, so its original price is hidden. For
        // the second item, 99.0 shows as ¥99 and 129.50 as ¥129.5, with trailing zeros dropped.
        String json = "[{\"ppid\":1,\"name\":\"主机\",\"price\":99.0,\"originalPrice\":99.0},"
                + "{\"ppid\":2,\"name\":\"耳机\",\"price\":99.0,\"originalPrice\":129.50}]";
        Intent intent = open("app/native/packages?list=" + Uri.encode(json));
        Activity screen = Robolectric.buildActivity(PackagesActivity.class, intent).setup().get();
        RecyclerView list = list(screen);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);

        assertEquals("¥99", ((TextView) second.findViewById(R.id.price)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.originalPrice).getVisibility());
        assertEquals("¥129.5", ((TextView) second.findViewById(R.id.originalPrice)).getText().toString());
        // The first row starts nothing, while the second starts the product detail screen with its
        // ppid passed as a string extra.
        first.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        second.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.ch999.product.view.ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("ppid"));
    }

    @Test
    public void theFirstPackageRowOpensNothingAfterTheListScrollsBack() {
        // Thirty items named p1 to p30, with ppid 1 to 30 and only a price, make a list long
        // enough to scroll.
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 30; i++) {
            json.append(i > 1 ? "," : "").append("{\"ppid\":").append(i).append(",\"name\":\"p").append(i).append("\",\"price\":9.0}");
        }
        Intent intent = open("app/native/packages?list=" + Uri.encode(json + "]"));
        Activity screen = Robolectric.buildActivity(PackagesActivity.class, intent).setup().get();
        RecyclerView list = list(screen);
        // Thirty steps of 200 pixels down, then thirty back up, return to the top, so the first
        // row is bound again after its view has scrolled off screen.
        for (int step = 0; step < 60; step++) {
            list.scrollBy(0, step < 30 ? 200 : -200);
        }
        View first = list.getChildAt(0);
        assertEquals("p1", ((TextView) first.findViewById(R.id.name)).getText().toString());
        // After rebinding, the first row must still start nothing.
        first.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
