package com.ch999.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.home.view.MainActivity;
import com.ch999.stub.server.StandInServer;
import com.scorpio.baselib.http.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The app starts on the home floors the stand-in back end serves (stubs/replies), and a floor's product opens
 * its link.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new File("stubs/replies"));
        server.start(0);
        System.setProperty(HttpHelper.HOST_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpHelper.HOST_PROPERTY);
        server.stop();
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void appStartsOnTheHomeFloors() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView floors = activity.findViewById(R.id.rv_floors);
        long end = System.currentTimeMillis() + 5000;
        while (floors.getChildCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, floors.getChildCount());
        assertNotNull(findText(floors, "拼团专区"));
        assertNotNull(findText(floors, "新人券 50元"));

        ViewGroup products = floors.getChildAt(0).findViewById(R.id.layout_grouping);
        products.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://m.shop.example/product/1", opened.getDataString());
    }

    @Test
    public void moreButtonShowsTheOtherHomeResults() throws Exception {
        HomeTestServer home = new HomeTestServer();
        home.reply("cityService/locationCity/v1", "{\"code\":0,\"data\":{\"area\":{\"name\":\"昆明\"},\"storeSimInfo\":{\"name\":\"S\"}}}")
                .reply("floors/huishou/banner", "{\"code\":0,\"data\":{\"imagePath\":\"p.png\"}}")
                .reply("member/birthdayDialog/v1", "{\"code\":0,\"data\":{\"title\":\"生日快乐\"}}")
                .replyAt("/web/news/clientNewsList/v1", "{\"code\":0,\"data\":{\"records\":[{\"title\":\"n\"}],\"current\":1,\"total\":1}}");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    new Intent().putExtra("cateIds", "5")).setup().get();
            activity.findViewById(R.id.btn_home_more).performClick();
            TextView result = activity.findViewById(R.id.tv_home_result);
            home.await(() -> result.getText().toString().contains("生日快乐"));
            String text = result.getText().toString();
            assertTrue(text, text.contains("city: 昆明") && text.contains("store: S"));
            assertTrue(text, text.contains("trade-in: p.png"));
            assertTrue(text, text.contains("10: ") && text.contains("生日快乐"));
            home.await(() -> result.getText().toString().contains("news: 1"));
            assertTrue(result.getText().toString().contains("news: 1"));
        } finally {
            home.stop();
        }
    }
}
