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
    private final Map<String, String> replies = new LinkedHashMap<>();
    private final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, String> e : replies.entrySet()) {
                    if (request.getPath().contains(e.getKey())) {
                        requests.put(e.getKey(), request);
                        return new MockResponse().setBody(e.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpHelper.HOST_PROPERTY);
        server.shutdown();
    }

    private <T extends Activity> T open(Class<T> cls, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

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
        BaseInfo.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).update("userid", "7");
        replies.put("area/getShopDetail/v3", "{\"code\":0,\"data\":{\"name\":\"旗舰店\"}}");
        replies.put("area/shopPicComments/v2", "{\"code\":0,\"data\":{}}");
        replies.put("historyList/v1", "{\"code\":0,\"data\":{\"list\":[{\"title\":\"开业\"}]}}");
        replies.put("area/getShopCoupon/v1", "{\"code\":0,\"data\":{}}");
        replies.put("listSpecialUserInfoByAreaId", "{\"code\":0,\"data\":{\"name\":\"小王\"}}");
        replies.put("area/getShopComment/v1", "{\"code\":0,\"data\":{\"list\":[{\"mobile\":\"138****0000\",\"des\":\"很好\"}]}}");
        replies.put("area/getShopLocationInfo/v1", "{\"code\":0,\"data\":{}}");
        replies.put("area/getShopParkingInfo/v1", "{\"code\":0,\"data\":{}}");
        replies.put("getAreaStaffSchedule", "{\"code\":0,\"data\":{}}");

        Activity store = open(StoreDetailActivity.class,
                RouterPaths.STORE_DETAIL + "?id=12&code=dc&areaId=34&lat=25.0&lng=102.7");
        String text = awaitText(store, "旗舰店", "开业", "小王", "coupon", "location", "ShopPicCommentsBean", "ShopCommentBean", "parking", "staff schedule");
        assertTrue(text, text.contains("旗舰店") && text.contains("开业") && text.contains("小王") && text.contains("coupon")
                && text.contains("location") && text.contains("parking") && text.contains("staff schedule"));

        // The shop detail goes out with "lng,lat" as position and no tenant; history by the store's areaId.
        RecordedRequest detail = requests.get("area/getShopDetail/v3");
        assertEquals("102.7,25.0", detail.getRequestUrl().queryParameter("position"));
        assertEquals(null, detail.getRequestUrl().queryParameter("xtenant"));
        assertEquals("34", requests.get("historyList/v1").getRequestUrl().queryParameter("areaId"));

        RecyclerView comments = store.findViewById(R.id.rv_store_comments);
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 1000);
        assertEquals("很好", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void storeFinderShowsCityStoresFrequentStoresAndCities() throws Exception {
        replies.put("tx_map/query", "{\"code\":0,\"data\":[{},{}]}");
        replies.put("cityService/nearStore/v1", "{\"code\":0,\"data\":[{},{},{},{},{}]}");
        replies.put("act=pickupStore", "{\"code\":0,\"data\":[{},{},{},{},{},{}]}");
        replies.put("cityService/storeAssociate/v1", "{\"code\":0,\"data\":{}}");
        replies.put("area/getShopOtherData/v1", "{\"code\":0,\"data\":{}}");
        replies.put("showCount=1", "{\"code\":0,\"data\":[{\"service\":[\"维修\",\"回收\"]}]}");
        replies.put("act=allStore", "{\"code\":0,\"data\":[{},{},{},{},{},{},{}]}");
        replies.put("area/hotCity/v1", "{\"code\":0,\"data\":[{},{},{}]}");
        replies.put("AreaHandler.ashx", "{\"code\":0,\"data\":[{}]}");
        replies.put("area/allAreaTree/v1", "{\"code\":0,\"data\":[{},{},{},{}]}");
        replies.put("/", "{\"code\":0,\"data\":{\"area\":{\"name\":\"昆明\"}}}");

        Activity finder = open(StoreFinderActivity.class,
                "https://m.shop.example/app/native/store/finder?lat=25.0&lng=102.7&cityId=530100&keyword=dc&code=dc");
        String[] lines = {"昆明", "cities 2", "stores", "shop data", "维修 回收 ", "cities 3", "cities 1", "provinces 4",
                "all stores 7", "near stores 5", "pickup stores 6"};
        String text = awaitText(finder, lines);
        for (String line : lines) {
            assertTrue(text, text.contains(line));
        }
        assertEquals("530100", requests.get("tx_map/query").getRequestUrl().queryParameter("cityId"));
    }

    @Test
    public void topicShowsCommentsActivitiesAndPostsACommentUnderItsTopic() throws Exception {
        replies.put("act=GetTopicAndComment", "{\"code\":0,\"data\":{}}");
        replies.put("act=GetActList", "{\"code\":0,\"data\":{\"moreproduct\":{\"product\":[{},{}]}}}");
        replies.put("act=GetTopicList", "{\"code\":0,\"data\":{}}");
        replies.put("act=GetActCategory", "{\"code\":0,\"data\":[{},{},{}]}");
        replies.put("act=AddOrDelPraiseInfo", "{\"code\":0,\"data\":\"ok\"}");
        replies.put("act=AddTopicComment", "{\"code\":0,\"data\":{\"comment\":\"不错\"}}");

        Activity topic = open(TopicActivity.class, "https://m.shop.example/app/native/topic?topicId=5&commentId=8&categoryId=9");
        awaitText(topic, "TopicCommData");
        ((EditText) topic.findViewById(R.id.et_store_input)).setText("不错");
        topic.findViewById(R.id.btn_store_submit).performClick();
        topic.findViewById(R.id.btn_topic_praise).performClick();
        String text = awaitText(topic, "TopicCommData", "TopicUnusualToCampData", "categories 3", "不错", "praised");
        for (String line : new String[]{"TopicCommData", "TopicUnusualToCampData", "categories 3", "不错", "praised"}) {
            assertTrue(text, text.contains(line));
        }

        RecordedRequest comment = requests.get("act=AddTopicComment");
        assertEquals("5", comment.getRequestUrl().queryParameter("topicid"));
        assertEquals("不错", comment.getRequestUrl().queryParameter("comment"));
        TextView acts = (TextView) ((android.view.ViewGroup) topic.findViewById(R.id.fl_store_fragment)).getChildAt(0);
        assertEquals("2", acts.getText().toString());
    }

    @Test
    public void storeServiceLoadsTheFormLocatesAndSubmits() throws Exception {
        replies.put("act=GetFlowInfo", "{\"code\":0,\"data\":{}}");
        replies.put("AreaHandler.ashx", "{\"code\":0,\"data\":\"提交成功\"}");
        replies.put("/", "{\"code\":0,\"data\":{\"area\":{\"name\":\"昆明\"}}}");

        Activity service = open(StoreServiceActivity.class,
                "https://m.shop.example/app/native/store/service?phone=13800000000&price=30&flow=1G&lat=25.0&lng=102.7");
        awaitText(service, "form", "located");
        service.findViewById(R.id.btn_store_submit).performClick();
        String text = awaitText(service, "form", "located", "提交成功");
        assertTrue(text, text.contains("form") && text.contains("located") && text.contains("提交成功"));
        String body = requests.get("AreaHandler.ashx").getBody().readUtf8();
        assertTrue(body, body.contains("phone=13800000000") && body.contains("prise=30") && body.contains("flow=1G"));
    }
}
