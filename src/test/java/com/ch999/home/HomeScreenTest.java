/*
 * Launches MainActivity under Robolectric and checks what the home screen renders and opens. setUp
 * starts a StandInServer on the stubs/replies directory and publishes its address in
 * HttpHelper.HOST_PROPERTY; two tests also start their own HomeTestServer with bodies registered
 * per endpoint. Tests poll the main looper until the floor list or result text fills in, then
 * search the view tree with findText and read the intents Robolectric records instead of starting.
 */
package com.ch999.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.home.view.MainActivity;
import com.ch999.topic.view.StoreDetailActivity;
import com.ch999.stub.server.StandInServer;
import com.scorpio.baselib.http.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app starts on the home floors the stand-in back end serves (stubs/replies), and a floor's product opens
 * its link.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A relative path, resolved against the working directory the tests run in.
        server = new StandInServer(new File("stubs/replies"));
        // Started on port 0, and the host below is built from getPort, so the address comes from
        // the running server rather than a fixed port.
        server.start(0);
        System.setProperty(HttpHelper.HOST_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpHelper.HOST_PROPERTY);
        server.stop();
    }

    /**
     * Depth-first search for the first TextView, buttons and edit fields included, whose text
     * equals the given string; contentEquals compares the characters, so styled text matches too.
     * Returns null when none does.
     */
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
        // Five-second deadline, running main-looper tasks and sleeping 10 ms until at least two
        // floor rows are attached.
        long end = System.currentTimeMillis() + 5000;
        while (floors.getChildCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The replies are expected to give exactly two floors, so a third row would fail here.
        assertEquals(2, floors.getChildCount());
        assertNotNull(findText(floors, "拼团专区"));
        assertNotNull(findText(floors, "新人券 50元"));

        // First product of the first floor's grouping layout; clicking it must start an intent
        // whose data is the product link.
        ViewGroup products = floors.getChildAt(0).findViewById(R.id.layout_grouping);
        products.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://m.shop.example/product/1", opened.getDataString());
    }

    @Test
    public void eachGroupingFloorShowsItsOwnProductsAsTheListScrolls() throws Exception {
        // Builds 12 type-1120 floors titled by their index i, each with i % 3 + 1 products
        // described i * 10 + j; floor 5 gets three products described 50, 51 and 52.
        StringBuilder floors = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            StringBuilder products = new StringBuilder();
            for (int j = 0; j <= i % 3; j++) {
                products.append(j > 0 ? "," : "").append("{\"description\":\"").append(i * 10 + j).append("\"}");
            }
            floors.append(i > 0 ? "," : "").append("{\"type\":1120,\"title\":\"").append(i)
                    .append("\",\"content\":[{\"product\":[").append(products).append("]}]}");
        }
        HomeTestServer home = new HomeTestServer();
        home.reply("floors/v2", "{\"code\":0,\"data\":{\"comments\":\"\",\"huishouFloorVO\":{},\"container\":{\"currentPage\":1,"
                + "\"totalPage\":1,\"floor\":[" + floors + "]}}}");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_floors);
            home.await(() -> list.getChildCount() > 0);
            // Thirty scrolls of 100 px move the list 3000 px, so rows get recycled and rebound to
            // later floors.
            for (int step = 0; step < 30; step++) {
                list.scrollBy(0, 100);
            }
            assertTrue(list.getChildCount() > 0);
            for (int c = 0; c < list.getChildCount(); c++) {
                View item = list.getChildAt(c);
                // The row's title parses back to its floor index, which fixes the products it must
                // show.
                int i = Integer.parseInt(((TextView) item.findViewById(R.id.tv_title)).getText().toString());
                ViewGroup products = item.findViewById(R.id.layout_grouping);
                // A rebound row must show exactly its own floor's products; floor 7 needs 7 % 3 +
                // 1 = 2 products shown as ¥70 and ¥71, so leftovers from a recycled row fail the
                // count or the text.
                assertEquals(i % 3 + 1, products.getChildCount());
                for (int j = 0; j <= i % 3; j++) {
                    assertNotNull(findText(products.getChildAt(j), "¥" + (i * 10 + j)));
                }
            }
        } finally {
            home.stop();
        }
    }

    @Test
    public void moreButtonShowsTheOtherHomeResults() throws Exception {
        HomeTestServer home = new HomeTestServer();
        // One reply per request the more button triggers, including a failing bargain check and a
        // ten-byte video body.
        home.reply("cityService/locationCity/v1", "{\"code\":0,\"data\":{\"area\":{\"name\":\"昆明\"},\"storeSimInfo\":{\"id\":12,\"name\":\"S\"}}}")
                .reply("news/headlines", "{\"code\":0,\"data\":[{\"title\":\"头条一\",\"link\":\"h1\"}]}")
                .reply("floors/huishou/banner", "{\"code\":0,\"data\":{\"imagePath\":\"p.png\"}}")
                .reply("floors/specialEnjoy/v3", "{\"code\":0,\"data\":{\"guess\":[{\"title\":\"猜你喜欢\",\"link\":\"g1\"}],\"optimize\":{\"title\":\"优选\",\"link\":\"o1\"}}}")
                .reply("user/userInfo/v1", "{\"code\":0,\"data\":{\"userName\":\"张三\",\"level\":3,\"mobile\":\"13800000000\",\"unreadCount\":4}}")
                .reply("nocache/recommend/v2", "{\"code\":0,\"data\":{\"floors\":[{\"type\":20,\"title\":\"推荐\",\"content\":[{\"title\":\"耳机\"}]}]}}")
                .reply("nc/theme/detail/json/v1", "{\"code\":0,\"data\":{\"name\":\"春节\",\"mainColor\":\"#ff0000\"}}")
                .reply("member/relegation/v1", "{\"code\":0,\"data\":{\"title\":\"会员降级\",\"content\":\"降为金卡\",\"link\":\"m1\"}}")
                .reply("app/deepLink/v1", "{\"code\":0,\"data\":{\"appLink\":\"https://m.shop.example/p/1\"}}")
                .reply("bargainMagage/checkBargain/v2", "{\"code\":5,\"userMsg\":\"砍价已结束\"}")
                .reply("querecord/cancelRemind/v1", "{\"code\":0,\"data\":\"r3\",\"userMsg\":\"已取消提醒\"}")
                .reply("userProductFeedback/add/v1", "{\"code\":0,\"data\":\"1\",\"userMsg\":\"感谢反馈\"}")
                .replyAt("/vodserver/getInfoByFidV2", "{\"code\":0,\"data\":{\"fid\":\"f9\",\"url\":\"https://vod.example/v/f9.mp4\"}}")
                .replyAt("/v/f9.mp4", "0123456789")
                .replyAt("/web/news/clientNewsList/v1", "{\"code\":0,\"data\":{\"records\":[{\"title\":\"新品上市\",\"link\":\"n1\"}],\"current\":1,\"total\":1}}");
        try {
            // The extras supply the request parameters checked below: bargainId becomes configId,
            // ppid and price go on the trade-in query, remindId goes in the cancel body as id, and
            // feedbackType goes in the feedback body as type.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("cateIds", "5")
                    .putExtra("bargainId", "7").putExtra("ppid", "88").putExtra("price", "1999")
                    .putExtra("remindId", "r3").putExtra("feedbackType", "2").putExtra("fid", "f9")).setup().get();
            // A single click starts every load; their results collect in the one result TextView.
            activity.findViewById(R.id.btn_home_more).performClick();
            TextView result = activity.findViewById(R.id.tv_home_result);
            // Each fragment comes from one reply: the failed bargain check must show its userMsg,
            // and the download line must report the ten bytes served for the video file.
            String[] expected = {"city: 昆明", "store: S", "trade-in: p.png", "1 guess: 猜你喜欢 g1", "1 optimize: 优选 o1",
                    "4: 张三 level 3 13800000000 unread 4", "7: 推荐 耳机", "8: 春节 #ff0000", "9: 会员降级 降为金卡 m1",
                    "12: https://m.shop.example/p/1", "2: 头条一 h1", "3: 已取消提醒", "bargain fail: 砍价已结束", "11: 新品上市 n1",
                    "feedback: 1 感谢反馈", "video: f9 https://vod.example/v/f9.mp4", "downloaded: f9.mp4 10 bytes"};
            // Waits until every fragment is present, then asserts each one so a failure prints the
            // whole result text.
            home.await(() -> Arrays.stream(expected).allMatch(result.getText().toString()::contains));
            for (String line : expected) {
                assertTrue(result.getText().toString(), result.getText().toString().contains(line));
            }
            assertEquals("7", query(home, "/web/api/bargainMagage/checkBargain/v2", "configId"));
            assertEquals("1999", query(home, "/web/api/floors/huishou/banner", "price"));
            assertEquals("88", query(home, "/web/api/floors/huishou/banner", "ppid"));
            // Bodies are compared as form-encoded strings, field order included.
            assertEquals("id=r3", body(home, "/web/api/querecord/cancelRemind/v1"));
            assertEquals("ppid=88&type=2", body(home, "/web/api/userProductFeedback/add/v1"));

            Button store = activity.findViewById(R.id.btn_home_store);
            assertEquals("S", store.getText().toString());
            // Clears intents recorded earlier in the run so the next one read is the store
            // click's.
            shadowOf(activity).clearNextStartedActivities();
            store.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(StoreDetailActivity.class.getName(), opened.getComponent().getClassName());
            // The store id 12 from the location reply must travel as the string extra id.
            assertEquals("12", opened.getStringExtra("id"));
        } finally {
            home.stop();
        }
    }

    /**
     * First recorded request with exactly this path; Optional.get throws NoSuchElementException
     * when there is none.
     */
    private static RecordedRequest request(HomeTestServer home, String path) {
        return home.requests.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).findFirst().get();
    }

    private static String query(HomeTestServer home, String path, String name) {
        return request(home, path).getRequestUrl().queryParameter(name);
    }

    private static String body(HomeTestServer home, String path) {
        // Reading drains the recorded body buffer, so a second read of the same request returns an
        // empty string.
        return request(home, path).getBody().readUtf8();
    }
}
