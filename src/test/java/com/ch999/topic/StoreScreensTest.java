/*
 * Opens store, finder, topic and service screens with an ACTION_VIEW Intent whose query parameters
 * are copied into string extras. The screens run against a MockWebServer that HttpHelper is
 * pointed at through a system property. Each test registers reply bodies keyed by a path fragment.
 * The dispatcher answers with the first fragment contained in the request path, records that
 * request under the fragment, and returns 404 when none match. awaitText polls the tv_store_result
 * view while idling the main looper; assertions then check both the shown text and the recorded
 * requests.
 */
package com.ch999.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.topic.view.StoreDetailActivity;
import com.ch999.topic.view.StoreFinderActivity;
import com.ch999.topic.view.StoreServiceActivity;
import com.ch999.topic.view.TopicActivity;
import com.scorpio.baselib.http.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import router.RouterPaths;

/** Store screens opened as their routes open them, against MockWebServer replies chosen by path. */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

    private MockWebServer server;
    /**
     * Insertion-ordered because the first contained key wins. The catch-all "/" that some tests
     * add matches every path, so it has to be put last.
     */
    private final Map<String, String> replies = new LinkedHashMap<>();
    /**
     * Written from the server's dispatch thread and read by the test thread; only the latest
     * request for each key is kept.
     */
    private final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();
    /**
     * Counts shop-comment requests whether or not a reply is registered for them; volatile so the
     * test thread sees the counts made on the dispatch thread.
     */
    private volatile int commentRequests;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("area/getShopComment/v1")) {
                    commentRequests++;
                }
                for (Map.Entry<String, String> e : replies.entrySet()) {
                    if (request.getPath().contains(e.getKey())) {
                        requests.put(e.getKey(), request);
                        return new MockResponse().setBody(e.getValue());
                    }
                }
                // Paths without a registered fragment get 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before shutdown so a later test never resolves its host to this stopped server.
        System.clearProperty(HttpHelper.HOST_PROPERTY);
        server.shutdown();
    }

    /**
     * Copies each query parameter into a string extra, as the route does, so screens read their
     * inputs as strings. For a repeated name only the first value is kept.
     */
    private <T extends Activity> T open(Class<T> cls, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Polls for up to five seconds, idling the main looper each round so posted UI updates run,
     * until the result view contains every line. It returns whatever text is there, so a timeout
     * shows up in the caller's assertions.
     */
    private String awaitText(Activity activity, String... lines) throws InterruptedException {
        TextView tv = activity.findViewById(R.id.tv_store_result);
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean all = true;
            for (String line : lines) {
                all &= tv.getText().toString().contains(line);
            }
            if (all) {
                break;
            }
            Thread.sleep(10);
        }
        return tv.getText().toString();
    }

    @Test
    public void storeDetailShowsDetailHistoryServiceLocationAndComments() throws Exception {
        // Stores a user id of 7 before the screen opens.
        BaseInfo.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).update("userid", "7");
        replies.put("area/getShopDetail/v3", "{\"code\":0,\"data\":{\"name\":\"旗舰店\"}}");
        replies.put("area/shopPicComments/v2", "{\"code\":0,\"data\":{\"list\":[{\"mobile\":\"139****1111\",\"des\":\"有图\"}]}}");
        replies.put("historyList/v1", "{\"code\":0,\"data\":{\"list\":[{\"title\":\"开业\"}]}}");
        replies.put("area/getShopCoupon/v1", "{\"code\":0,\"data\":{\"title\":\"满100减10\",\"price\":\"10\"}}");
        replies.put("listSpecialUserInfoByAreaId", "{\"code\":0,\"data\":{\"ch999Id\":66,\"name\":\"小王\"}}");
        replies.put("act=GetFlowInfo", "{\"code\":0,\"data\":{\"title\":\"门店说明\",\"content\":\"九点开门\"}}");
        replies.put("act=LoadWeixiudianInfo", "{\"code\":0,\"data\":{\"name\":\"维修点\",\"address\":\"北京路1号\"}}");
        replies.put("act=LoadDianpuInfo", "{\"code\":0,\"data\":{\"name\":\"店铺\",\"address\":\"北京路2号\"}}");
        replies.put("member/binding/staff", "{\"code\":0,\"data\":true,\"msg\":\"绑定成功\"}");
        replies.put("area/getShopComment/v1", "{\"code\":0,\"data\":{\"list\":[{\"mobile\":\"138****0000\",\"des\":\"很好\"}]}}");
        replies.put("area/getShopLocationInfo/v1", "{\"code\":0,\"data\":{\"address\":\"北京路3号\",\"lat\":\"25.1\",\"lng\":\"102.8\"}}");
        replies.put("area/getShopParkingInfo/v1", "{\"code\":0,\"data\":{\"name\":\"地下车库\",\"content\":\"免费2小时\"}}");
        replies.put("getAreaStaffSchedule", "{\"code\":0,\"data\":{\"list\":[{\"name\":\"小李\",\"workTime\":\"9:00-18:00\"}]}}");

        Activity store = open(StoreDetailActivity.class,
                RouterPaths.STORE_DETAIL + "?id=12&code=dc&areaId=34&lat=25.0&lng=102.7");
        // Each line joins fields of one reply: 满100减10 10 is the coupon's title and price, and
        // 北京路3号 25.1,102.8 is the location's address, lat and lng.
        String[] lines = {"旗舰店", "开业", "小王", "满100减10 10", "北京路3号 25.1,102.8", "139****1111 有图", "地下车库 免费2小时",
                "小李 9:00-18:00", "门店说明 九点开门", "维修点 北京路1号", "店铺 北京路2号"};
        String text = awaitText(store, lines);
        for (String line : lines) {
            assertTrue(text, text.contains(line));
        }

        // The shop detail goes out with "lng,lat" as position and no tenant; history by the store's areaId.
        RecordedRequest detail = requests.get("area/getShopDetail/v3");
        assertEquals("102.7,25.0", detail.getRequestUrl().queryParameter("position"));
        assertEquals(null, detail.getRequestUrl().queryParameter("xtenant"));
        assertEquals("34", requests.get("historyList/v1").getRequestUrl().queryParameter("areaId"));

        // Measuring and laying out the RecyclerView by hand makes it create its item views, which
        // getChildAt needs; the 1000-pixel box only gives them room.
        RecyclerView comments = store.findViewById(R.id.rv_store_comments);
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 1000);
        assertEquals("很好", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // Loading the store makes exactly one comment request.
        assertEquals(1, commentRequests);

        // Binding posts ch999id 66 from the staff reply as a string and the route's code dc as
        // area. The refresh then requests comments again, which brings the count to 2.
        store.findViewById(R.id.btn_store_bind).performClick();
        store.findViewById(R.id.btn_store_refresh).performClick();
        text = awaitText(store, "绑定成功 true");
        assertTrue(text, text.contains("绑定成功 true"));
        String body = requests.get("member/binding/staff").getBody().readUtf8();
        assertTrue(body, body.contains("\"ch999id\":\"66\"") && body.contains("\"area\":\"dc\""));
        // The second comment request changes nothing in the result view, so the count itself is
        // polled for up to five seconds.
        for (int i = 0; i < 500 && commentRequests < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, commentRequests);
    }

    @Test
    public void storeFinderShowsCityStoresFrequentStoresAndCities() throws Exception {
        // Keys that are query text, such as showCount=1 and the act=... keys, match because
        // getPath includes the query string.
        replies.put("tx_map/query", "{\"code\":0,\"data\":[{\"title\":\"五华区\",\"address\":\"昆明市五华区\"}]}");
        replies.put("cityService/nearStore/v1", "{\"code\":0,\"data\":[{\"name\":\"近店\",\"address\":\"人民路\"}]}");
        replies.put("act=pickupStore", "{\"code\":0,\"data\":[{\"name\":\"自提点\",\"address\":\"青年路\"}]}");
        replies.put("cityService/storeAssociate/v1", "{\"code\":0,\"data\":{\"list\":[{\"name\":\"联想店\"}]}}");
        replies.put("area/getShopOtherData/v1", "{\"code\":0,\"data\":{\"name\":\"其他\",\"desc\":\"停车方便\"}}");
        replies.put("showCount=1", "{\"code\":0,\"data\":[{\"service\":[\"维修\",\"回收\"]}]}");
        replies.put("act=allStore", "{\"code\":0,\"data\":[{\"name\":\"全部店\",\"address\":\"东风路\"}]}");
        replies.put("area/hotCity/v1", "{\"code\":0,\"data\":[{\"id\":1,\"name\":\"大理\"}]}");
        replies.put("act=GetAreaId", "{\"code\":0,\"data\":{\"areaId\":88,\"name\":\"官渡区\"}}");
        replies.put("AreaHandler.ashx", "{\"code\":0,\"data\":[{\"id\":2,\"name\":\"曲靖\"}]}");
        replies.put("area/allAreaTree/v1", "{\"code\":0,\"data\":[{\"id\":53,\"name\":\"云南省\"}]}");
        // The catch-all goes last and answers any request no earlier key matched, which supplies
        // the 昆明 line.
        replies.put("/", "{\"code\":0,\"data\":{\"area\":{\"name\":\"昆明\"}}}");

        Activity finder = open(StoreFinderActivity.class,
                "https://m.shop.example/app/native/store/finder?lat=25.0&lng=102.7&cityId=530100&keyword=dc&code=dc");
        // 维修 回收 ends with a space because each service name is followed by one.
        String[] lines = {"昆明", "88 官渡区", "五华区 昆明市五华区", "联想店", "其他 停车方便", "维修 回收 ", "大理", "曲靖", "云南省",
                "all stores 全部店 东风路", "near stores 近店 人民路", "pickup 自提点 青年路"};
        String text = awaitText(finder, lines);
        for (String line : lines) {
            assertTrue(text, text.contains(line));
        }
        // The map query is made by cityId. Both store lists send position in lng,lat order, and
        // the near-store search sends the route's keyword as keyWord.
        assertEquals("530100", requests.get("tx_map/query").getRequestUrl().queryParameter("cityId"));
        assertEquals("102.7,25.0", requests.get("act=allStore").getRequestUrl().queryParameter("position"));
        RecordedRequest near = requests.get("cityService/nearStore/v1");
        assertEquals("dc", near.getRequestUrl().queryParameter("keyWord"));
        assertEquals("102.7,25.0", near.getRequestUrl().queryParameter("position"));
    }

    @Test
    public void topicShowsCommentsActivitiesAndPostsACommentUnderItsTopic() throws Exception {
        replies.put("act=GetTopicAndComment", "{\"code\":0,\"data\":{\"title\":\"新品话题\",\"comments\":[{\"comment\":\"第一条\"}]}}");
        replies.put("act=GetActList", "{\"code\":0,\"data\":{\"moreproduct\":{\"product\":[{\"name\":\"手机\",\"price\":\"1999\"}]}}}");
        replies.put("act=GetTopicList", "{\"code\":0,\"data\":{\"list\":[{\"id\":\"6\",\"title\":\"旧话题\"}]}}");
        replies.put("act=GetActCategory", "{\"code\":0,\"data\":[{\"id\":\"9\",\"name\":\"秒杀\"}]}");
        replies.put("act=AddOrDelPraiseInfo", "{\"code\":0,\"data\":\"点赞成功\"}");
        replies.put("act=AddTopicComment", "{\"code\":0,\"data\":{\"comment\":\"不错\"}}");

        Activity topic = open(TopicActivity.class, "https://m.shop.example/app/native/topic?topicId=5&commentId=8&categoryId=9");
        awaitText(topic, "新品话题");
        ((EditText) topic.findViewById(R.id.et_store_input)).setText("不错");
        // Submits the typed comment, then praises; both results land in the result view.
        topic.findViewById(R.id.btn_store_submit).performClick();
        topic.findViewById(R.id.btn_topic_praise).performClick();
        String[] lines = {"新品话题", "第一条", "6 旧话题", "9 秒杀", "不错", "点赞成功"};
        String text = awaitText(topic, lines);
        for (String line : lines) {
            assertTrue(text, text.contains(line));
        }

        RecordedRequest comment = requests.get("act=AddTopicComment");
        // The comment goes out as query parameters: topicid takes the route's topicId 5, and
        // comment takes the typed text.
        assertEquals("5", comment.getRequestUrl().queryParameter("topicid"));
        assertEquals("不错", comment.getRequestUrl().queryParameter("comment"));
        // Activity products render into the first child of the fragment container, one
        // name-and-price line each, every line ending in a newline.
        TextView acts = (TextView) ((android.view.ViewGroup) topic.findViewById(R.id.fl_store_fragment)).getChildAt(0);
        assertEquals("手机 1999\n", acts.getText().toString());
    }

    @Test
    public void topicActivitiesWithoutMoreProductsShowAnEmptyList() throws Exception {
        // Only the activity list is answered, with a moreproduct that has no product array; every
        // other request gets 404.
        replies.put("act=GetActList", "{\"code\":0,\"data\":{\"moreproduct\":{}}}");
        Activity topic = open(TopicActivity.class, "https://m.shop.example/app/native/topic?topicId=5&categoryId=9");
        TextView acts = (TextView) ((android.view.ViewGroup) topic.findViewById(R.id.fl_store_fragment)).getChildAt(0);
        // First waits up to five seconds for the request, then idles the looper for up to one more
        // second in case text appears; the assertion requires the view to stay empty.
        for (int i = 0; i < 500 && !requests.containsKey("act=GetActList"); i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 100 && acts.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", acts.getText().toString());
    }

    @Test
    public void storeServiceLoadsTheFormLocatesAndSubmits() throws Exception {
        // ProductHandler, ContactHandler and WordIdentificat answer the later button requests, and
        // AreaHandler answers both submits.
        replies.put("act=GetFlowInfo", "{\"code\":0,\"data\":{\"title\":\"流量包\",\"content\":\"1G 30元\"}}");
        replies.put("ProductHandler.ashx", "{\"code\":0,\"data\":\"有货\"}");
        replies.put("ContactHandler", "{\"code\":0,\"data\":\"已保存2人\"}");
        replies.put("WordIdentificat", "{\"code\":0,\"data\":{\"words\":\"13900000000\"}}");
        // A three-byte temporary image is handed to the screen through the route's file parameter.
        java.io.File card = java.io.File.createTempFile("card", ".jpg");
        java.nio.file.Files.write(card.toPath(), new byte[]{1, 2, 3});
        replies.put("AreaHandler.ashx", "{\"code\":0,\"data\":\"提交成功\"}");
        // Catch-all last, which supplies the 昆明 line.
        replies.put("/", "{\"code\":0,\"data\":{\"area\":{\"name\":\"昆明\"}}}");

        Activity service = open(StoreServiceActivity.class,
                "https://m.shop.example/app/native/store/service?phone=13800000000&price=30&flow=1G&lat=25.0&lng=102.7&pcode=p1&contacts=a&file="
                        + card.getAbsolutePath());
        awaitText(service, "流量包 1G 30元", "昆明");
        service.findViewById(R.id.btn_store_submit).performClick();
        String text = awaitText(service, "提交成功");
        assertTrue(text, text.contains("流量包 1G 30元") && text.contains("昆明") && text.contains("提交成功"));
        String body = requests.get("AreaHandler.ashx").getBody().readUtf8();
        // The form sends the route's price under the field name prise.
        assertTrue(body, body.contains("phone=13800000000") && body.contains("prise=30") && body.contains("flow=1G"));

        service.findViewById(R.id.btn_store_charge).performClick();
        service.findViewById(R.id.btn_store_check).performClick();
        service.findViewById(R.id.btn_store_contacts).performClick();
        service.findViewById(R.id.btn_store_recognize).performClick();
        // 提交成功 appearing twice, joined by a newline, means both the submit and the charge order
        // were answered by the AreaHandler reply.
        text = awaitText(service, "有货", "已保存2人", "13900000000", "提交成功\n提交成功");
        assertTrue(text, text.contains("有货") && text.contains("已保存2人") && text.contains("13900000000"));
        // The AreaHandler request recorded now is the charge order, the later of the two, carrying
        // price=30.
        body = requests.get("AreaHandler.ashx").getBody().readUtf8();
        assertTrue(body, body.contains("act=submitChargeOrder") && body.contains("price=30"));
        assertEquals("p1", requests.get("ProductHandler.ashx").getRequestUrl().queryParameter("pcode"));
    }
}
