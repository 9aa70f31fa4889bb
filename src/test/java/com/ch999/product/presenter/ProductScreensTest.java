/*
 * Drives each product screen the way the app opens it: open turns a route URL into the Intent the
 * Router starts, and Robolectric builds the target activity from that Intent. The ReplyServer rule
 * answers requests with bodies registered by path and keeps what was sent in stand.requests. Each
 * test therefore fills bodies before building its screen, then checks both what the screen shows
 * and what was sent. Screens load asynchronously, so every check first goes through
 * ReplyServer.await or awaitText. rows flattens the container's non-empty text views into
 * newline-joined lines, the form most expected strings take.
 */
package com.ch999.product.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.jiujibase.ReplyServer;
import com.ch999.jiujibase.data.ModelMachineRecordEntity;
import com.ch999.jiujibase.util.ShowPlayRecordManager;
import com.ch999.product.R;
import com.ch999.product.data.ProductRealmOperation;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.view.activity.CommentReplyActivity;
import com.ch999.product.view.activity.MyAppointmentActivity;
import com.ch999.product.view.activity.PriceTrendActivity;
import com.ch999.product.view.activity.ProductBrandActivity;
import com.ch999.product.view.activity.ProductCategoryActivity;
import com.ch999.product.view.activity.ProductCommentActivity;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.view.activity.SearchGiftActivity;
import com.ch999.product.view.activity.SearchHistoryActivity;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.scorpio.mylib.Routers.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The product screens opened by route, each through its presenter against MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

    /**
     * The rule owns the mock server and its reply map, and the two fields below only alias them.
     * They read stand while the test object is being constructed, so stand must stay declared
     * above them or they would be read from a null field.
     */
    @Rule
    public final ReplyServer stand = new ReplyServer();
    private final MockWebServer server = stand.server;
    private final Map<String, String> bodies = stand.replies;

    /**
     * Resolves a route the way the app does: a plain host activity navigates through Router, and
     * the Intent it tried to start is taken from its shadow instead of being launched. The query
     * parameters therefore reach the target screen as the router maps them. getNextStartedActivity
     * gives null if the route started nothing.
     */
    private static Intent open(String url) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url(url).context(main).navigate();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Waits for the exact text, then reads the view again rather than returning the expected
     * string. The following assertEquals therefore compares against what the view actually holds.
     */
    private static String awaitText(TextView view, String text) throws InterruptedException {
        ReplyServer.await(() -> view.getText().toString().equals(text));
        return view.getText().toString();
    }

    @Test
    public void searchGiftIsShownAndSent() throws Exception {
        // Both the initial load and the later send hit this path and get this same body; the two
        // requests are told apart by their act and ruleId query parameters.
        bodies.put("/webView/webApi.aspx", "{\"code\":0,\"data\":{\"price\":5.5}}");
        Activity screen = Robolectric.buildActivity(SearchGiftActivity.class,
                open("app/native/product/searchGift?keyword=iphone&ruleId=7")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        assertEquals("红包 5.5 元", awaitText(status, "红包 5.5 元"));
        // takeRequest hands requests out in arrival order, so this first one is the load; the next
        // one taken after the click is the send, carrying the route's ruleId 7.
        assertEquals("loadSearchGift", server.takeRequest().getRequestUrl().queryParameter("act"));

        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("发送成功", awaitText(status, "发送成功"));
        assertEquals("7", server.takeRequest().getRequestUrl().queryParameter("ruleId"));
    }

    @Test
    public void priceTrendLoadsForItsPpid() throws Exception {
        // The status shows lowestPrice, and each list entry becomes one row of date and price
        // joined by two spaces, in reply order.
        bodies.put("/web/api/cc/products/productPriceTrend/v1", "{\"code\":0,\"data\":{\"lowestPrice\":\"4999\","
                + "\"list\":[{\"date\":\"2024-05-01\",\"price\":\"5299\"},{\"date\":\"2024-06-01\",\"price\":\"4999\"}]}}");
        Activity screen = Robolectric.buildActivity(PriceTrendActivity.class,
                open("app/native/product/priceTrend?ppid=42")).setup().get();
        assertEquals("最低价 4999", awaitText(screen.findViewById(R.id.tv_product_job_status), "最低价 4999"));
        assertEquals("2024-05-01  5299\n2024-06-01  4999", rows(screen));
        assertEquals("42", server.takeRequest().getRequestUrl().queryParameter("ppid"));
    }

    @Test
    public void bookingsLoadAndABookingAddsOneItem() throws Exception {
        bodies.put("/web/api/products/myBooking/v1", "{\"code\":0,\"data\":[{\"id\":77,\"productName\":\"Mate 60\","
                + "\"price\":\"5999\",\"bookTime\":\"2024-06-01 10:00\",\"status\":\"待到店\"}]}");
        bodies.put("/web/api/products/delMyBooking/v1", "{\"code\":0,\"data\":\"预约 77 已取消\"}");
        bodies.put("/web/api/tmpBasket/add/v1", "{\"code\":0,\"data\":\"ok\"}");
        Activity screen = Robolectric.buildActivity(MyAppointmentActivity.class,
                open("app/native/product/bookings?ppid=42&merchantId=9")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        ViewGroup list = screen.findViewById(R.id.product_job_container);
        // The list fills asynchronously; waiting for a first child keeps getChildAt(0) below from
        // reading an empty container.
        ReplyServer.await(() -> list.getChildCount() > 0);
        assertEquals("Mate 60  5999  2024-06-01 10:00  待到店（点按取消预约）", rows(screen));
        // Discards the list request so that the next takeRequest returns the cancel, whose form
        // body carries the tapped booking's id 77.
        server.takeRequest();

        // Tapping a booking row cancels it, and the status then shows the data string of the
        // cancel reply.
        list.getChildAt(0).performClick();
        assertEquals("预约 77 已取消", awaitText(status, "预约 77 已取消"));
        assertTrue(server.takeRequest().getBody().readUtf8().contains("id=77"));

        // The action button adds to the basket with one unit, count=1 in the form body; the body
        // is also passed as the assertion message, so a failure prints it.
        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("添加成功", awaitText(status, "添加成功"));
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("count=1"));
    }

    @Test
    public void categoriesLoadFromTheirOwnPath() throws Exception {
        // Four sources fill the category screen: the category list, the common-use block, the
        // special sale and the hot products. The hot-product key is only the tail of the path,
        // while the recorded request is later looked up under the full
        // /web/api/category_diy/hot_product path.
        bodies.put("/web/api/products/category/v3", "{\"code\":0,\"data\":[{\"id\":\"c1\",\"name\":\"手机\"},{\"id\":\"c2\",\"name\":\"平板\"}]}");
        bodies.put("/web/api/nc/category/commonUse/v1", "{\"code\":0,\"data\":{\"title\":\"常用\",\"list\":[{\"name\":\"耳机\"}]}}");
        bodies.put("/web/api/bargain/getSpecialSale/v1", "{\"code\":0,\"data\":{\"title\":\"限时特价\",\"productName\":\"Watch\",\"price\":\"999\",\"endTime\":\"06-18\"}}");
        bodies.put("/diy_hot_confg/v1", "{\"code\":0,\"data\":[{\"productName\":\"P70\",\"price\":\"4999\"}]}");
        Activity screen = Robolectric.buildActivity(ProductCategoryActivity.class,
                open("app/native/product/category")).setup().get();
        assertEquals("分类已加载 2 个", awaitText(screen.findViewById(R.id.tv_product_job_status), "分类已加载 2 个"));
        // The special sale is rendered on the action button rather than in the list: title,
        // product, price and end time joined by two spaces.
        assertEquals("限时特价  Watch  999  06-18", awaitText(screen.findViewById(R.id.btn_product_job_action), "限时特价  Watch  999  06-18"));
        // Waiting until 常用 leads the rows means the common-use block and the categories are both
        // in before the whole list is compared.
        ReplyServer.await(() -> rows(screen).startsWith("常用  耳机"));
        assertEquals("常用  耳机\n手机\n平板", rows(screen));

        // Child 1 of the container is the category group; its first child is 手机 with id c1, and
        // tapping it loads hot products for that category.
        ViewGroup categories = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.product_job_container)).getChildAt(1);
        categories.getChildAt(0).performClick();
        ReplyServer.await(() -> rows(screen).endsWith("P70  4999"));
        assertEquals("常用  耳机\n手机\n平板\nP70  4999", rows(screen));
        // The hot-product query carries the tapped category's id as parentDiyId and its name as
        // cName.
        okhttp3.HttpUrl hot = stand.requests.get("/web/api/category_diy/hot_product/diy_hot_confg/v1").getRequestUrl();
        assertEquals("c1", hot.queryParameter("parentDiyId"));
        assertEquals("手机", hot.queryParameter("cName"));
    }

    @Test
    public void commentsShowTheFirstPageTheCountAndTheAds() throws Exception {
        // The comment list comes from proComments, the count 128 from upVote and the banner title
        // from the ad lookup.
        bodies.put("/web/api/nc/products/proComments/v2", "{\"code\":0,\"data\":{\"currentPage\":1,\"list\":["
                + "{\"userName\":\"小王\",\"score\":5,\"date\":\"2024-06-01\",\"content\":\"很好用\"}]}}");
        bodies.put("/web/api/reviews/upVote/v1", "{\"code\":0,\"data\":\"128\"}");
        bodies.put("/ads/api/adPositions/getByIds", "{\"code\":0,\"data\":[{\"title\":\"晒单有礼\"}]}");
        Activity screen = Robolectric.buildActivity(ProductCommentActivity.class,
                open("app/native/product/comments?ppid=42")).setup().get();
        assertEquals("评价已加载 第 1 页", awaitText(screen.findViewById(R.id.tv_product_job_status), "评价已加载 第 1 页"));
        // Expected order is the upVote count, then the ad title, then each comment as a line of
        // user, score and date followed by its content line.
        String shown = "128\n晒单有礼\n小王  5  2024-06-01\n很好用";
        ReplyServer.await(() -> rows(screen).equals(shown));
        assertEquals(shown, rows(screen));
        // The first load asks for page 1, and the upVote request posts the route's ppid 42 as id.
        assertEquals("1", stand.requests.get("/web/api/nc/products/proComments/v2").getRequestUrl().queryParameter("page"));
        assertTrue(stand.requests.get("/web/api/reviews/upVote/v1").getBody().readUtf8().contains("id=42"));
    }

    @Test
    public void aReplyIsSentForItsReview() throws Exception {
        // Reply p1 loads with 3 likes and the detail endpoint reports 4. That difference is how
        // the long-press result is told apart from the row loaded at start.
        bodies.put("/web/api/reviews/getByReviewId/v2", "{\"code\":0,\"data\":{\"reviewReply\":{\"list\":["
                + "{\"id\":\"p1\",\"userName\":\"小李\",\"time\":\"06-01\",\"likeCount\":3,\"content\":\"同感\"}]}}}");
        bodies.put("/web/api/reviews/commitReply/v1", "{\"code\":0,\"data\":{\"userName\":\"我\",\"time\":\"06-02\",\"content\":\"hello\"}}");
        bodies.put("/web/api/reviews/upVote/v1", "{\"code\":0,\"data\":\"\"}");
        bodies.put("/web/api/reviews/getByReviewReplyId/v1", "{\"code\":0,\"data\":{\"userName\":\"小李\",\"time\":\"06-01\",\"likeCount\":4,\"content\":\"同感\"}}");
        Activity screen = Robolectric.buildActivity(CommentReplyActivity.class,
                open("app/native/product/commentReply?reviewId=r5&productId=42")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        ReplyServer.await(() -> !rows(screen).isEmpty());
        assertEquals("小李  06-01  赞 3\n同感", rows(screen));

        ((EditText) screen.findViewById(R.id.et_product_job_input)).setText("hello");
        screen.findViewById(R.id.btn_product_job_action).performClick();
        // The commit reply carries no likeCount, and the new reply is shown in the status with 赞
        // 0.
        assertEquals("我  06-02  赞 0\nhello", awaitText(status, "我  06-02  赞 0\nhello"));
        String body = stand.requests.get("/web/api/reviews/commitReply/v1").getBody().readUtf8();
        // The commit posts the route's reviewId r5 as id, together with the typed text.
        assertTrue(body, body.contains("id=r5") && body.contains("content=hello"));

        View reply = ((ViewGroup) screen.findViewById(R.id.product_job_container)).getChildAt(0);
        // A tap upvotes the reply by its id p1; the long press after it fetches that reply's
        // detail under both the review id and the reply id.
        reply.performClick();
        assertEquals("已赞 p1", awaitText(status, "已赞 p1"));
        assertTrue(stand.requests.get("/web/api/reviews/upVote/v1").getBody().readUtf8().contains("id=p1"));
        reply.performLongClick();
        assertEquals("小李  06-01  赞 4\n同感", awaitText(status, "小李  06-01  赞 4\n同感"));
        okhttp3.HttpUrl detail = stand.requests.get("/web/api/reviews/getByReviewReplyId/v1").getRequestUrl();
        assertEquals("r5", detail.queryParameter("reviewId"));
        assertEquals("p1", detail.queryParameter("replyId"));
    }

    @Test
    public void brandsOfTheCityAndTheRepairBrandsLoad() throws Exception {
        // City brands come from getBrands for the route's cityId. The repair brands load only when
        // the action button is pressed.
        bodies.put("/web/api/area/getBrands/v1", "{\"code\":0,\"data\":[{\"id\":\"1\",\"name\":\"华为\"},{\"id\":\"2\",\"name\":\"小米\"}]}");
        bodies.put("/web/api/brand/maintenance", "{\"code\":0,\"data\":{\"brands\":[{\"name\":\"OPPO\",\"pointCount\":6}]}}");
        Activity screen = Robolectric.buildActivity(ProductBrandActivity.class,
                open("app/native/product/brands?cityId=530")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        assertEquals("品牌已加载 2 个", awaitText(status, "品牌已加载 2 个"));
        assertEquals("1  华为\n2  小米", rows(screen));
        assertEquals("530", server.takeRequest().getRequestUrl().queryParameter("cityId"));

        screen.findViewById(R.id.btn_product_job_action).performClick();
        ReplyServer.await(() -> rows(screen).startsWith("OPPO"));
        // The repair brands replace the city brands, one row each, name and pointCount joined:
        // OPPO with 6 gives OPPO 维修点 6 个.
        assertEquals("OPPO 维修点 6 个", rows(screen));
    }

    @Test
    public void aKeySearchedAgainMovesToTheTopOfTheHistoryAndATapDeletesIt() throws Exception {
        // The history table is emptied first, so only the keys opened in this test are in it.
        ProductRealmOperation.getInstance().clearTable(ProductSearchHistoryEntity.class);
        // The server data is empty here, so only the locally saved keys are under test.
        bodies.put("/web/api/search/hotAndHistorySearch/v1", "{\"code\":0,\"data\":{}}");
        // Opening the screen with a keyword saves it. Opening with a, b, a gives the history a,b:
        // a repeated key moves to the top instead of being added twice.
        for (String key : new String[]{"a", "b", "a"}) {
            Robolectric.buildActivity(SearchHistoryActivity.class, open("app/native/product/searchHistory?keyword=" + key)).setup();
            // The short pause separates the three openings in time, and the newest-first order
            // relies on that.
            Thread.sleep(5);
        }
        Activity screen = Robolectric.buildActivity(SearchHistoryActivity.class, open("app/native/product/searchHistory")).setup().get();
        ViewGroup history = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.product_job_container)).getChildAt(0);
        assertEquals("a,b", historyOf(history));

        // Child 1 is b; tapping a key deletes only that key, and the action button then clears the
        // rest.
        history.getChildAt(1).performClick();
        assertEquals("a", historyOf(history));
        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("", historyOf(history));
    }

    @Test
    public void theSearchPageShowsHotWordsAdsSuggestionsAndSecondhandAndClearsTheServerHistory() throws Exception {
        ProductRealmOperation.getInstance().clearTable(ProductSearchHistoryEntity.class);
        // The server history 耳机 and the hot words come from one reply. The ads-and-ranks block has
        // no entry in bodies and is answered by the queued body.
        bodies.put("/web/api/search/hotAndHistorySearch/v1", "{\"code\":0,\"data\":{\"hot\":[\"华为\",\"小米\"],\"history\":[\"耳机\"]}}");
        bodies.put("/web/api/search/recommendSearch/v2", "{\"code\":0,\"data\":[{\"name\":\"iphone 16\"},{\"name\":\"ipad\"}]}");
        bodies.put("/web/api/search/deleteHistory/v2", "{\"code\":0,\"data\":\"\",\"userMsg\":\"已删除 1 条\"}");
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"ads\":[{\"title\":\"618大促\"}],\"ranks\":[{\"title\":\"iPhone 16\"}]}}"));
        Activity screen = Robolectric.buildActivity(SearchHistoryActivity.class,
                open("app/native/product/searchHistory?searchType=1")).setup().get();
        // Initial rows: the server history, the hot words on one line, the ad, the rank and the
        // 二手良品 entry.
        String loaded = "耳机\n华为  小米\n618大促\niPhone 16\n二手良品";
        ReplyServer.await(() -> rows(screen).equals(loaded));
        assertEquals(loaded, rows(screen));
        assertEquals("1", stand.requests.get("/web/api/search/hotAndHistorySearch/v1").getRequestUrl().queryParameter("searchType"));

        ((EditText) screen.findViewById(R.id.et_product_job_input)).setText("ip");
        // These two queued bodies supply the second-hand list and the 验机报告 ad, which appear once
        // the fifth container child is tapped with ip typed in.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"list\":[{\"title\":\"二手 iPhone 13\"}]}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"ads\":[{\"title\":\"验机报告\"}]}}"));
        ((ViewGroup) screen.findViewById(R.id.product_job_container)).getChildAt(4).performClick();
        // After the tap, the suggestions for ip are inserted after the hot words, and the
        // second-hand result and its ad are appended at the end.
        String shown = "耳机\n华为  小米\niphone 16\nipad\n618大促\niPhone 16\n二手良品\n二手 iPhone 13\n验机报告";
        ReplyServer.await(() -> rows(screen).equals(shown));
        assertEquals(shown, rows(screen));
        assertEquals("ip", stand.requests.get("/web/api/search/recommendSearch/v2").getRequestUrl().queryParameter("keyword"));
        assertEquals("secondhand-detail", stand.requests.get("/web/api/pageContent/query/list/v1").getRequestUrl().queryParameter("moduleId"));

        screen.findViewById(R.id.btn_product_job_action).performClick();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        assertEquals("已删除 1 条", awaitText(status, "已删除 1 条"));
        // Clearing posts the server history as a JSON array body, and the status shows the reply's
        // userMsg, its data being empty.
        assertEquals("[\"耳机\"]", stand.requests.get("/web/api/search/deleteHistory/v2").getBody().readUtf8());
    }

    /**
     * Reads the direct children of the history group as text, joined by commas. The cast expects
     * every child to be a TextView, and an empty group gives the empty string.
     */
    private static String historyOf(ViewGroup history) {
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            keys.add(((TextView) history.getChildAt(i)).getText().toString());
        }
        return String.join(",", keys);
    }

    @Test
    public void aDemoPhoneLoadsIsRecordedAndIsVerifiedForItsShop() throws Exception {
        // Nine replies feed one demo-phone screen. Path keys are case-sensitive, so
        // /webView/webApi.aspx (the display submit) and /webView/webapi.aspx (the mockup check)
        // are separate entries with separate bodies.
        bodies.put("/web/api/products/goodsInfoApp/v1", "{\"code\":0,\"data\":{\"productName\":\"Mate 60\",\"price\":\"5999\",\"shopName\":\"南站店\",\"imei\":\"IMEI001\"}}");
        bodies.put("/web/api/product/demoPhone/verify/v1", "{\"code\":0,\"data\":{\"message\":\"s1 验证通过\"}}");
        bodies.put("/web/api/products/saveProductClick/v1", "{\"code\":0,\"data\":\"已记录点击 42\"}");
        bodies.put("/app/3_0/ProductHandler.ashx", "{\"code\":0,\"data\":\"浏览 1024 次\"}");
        bodies.put("/webView/webApi.aspx", "{\"code\":0,\"data\":\"陈列已提交\"}");
        bodies.put("/webView/webapi.aspx", "{\"code\":0,\"data\":{\"message\":\"样机 IMEI001 已验证\"}}");
        bodies.put("/demoPhone/detail/v1", "{\"code\":0,\"data\":{\"productName\":\"Mate 60 演示机\",\"price\":\"5799\",\"protoId\":\"P7\",\"showplayId\":\"S9\"}}");
        bodies.put("/demoPhone/price/v1", "{\"code\":0,\"data\":{\"price\":\"5699\",\"memberPrice\":\"5599\"}}");
        bodies.put("/demoPhone/image/v1", "{\"code\":0,\"data\":{\"images\":[\"a.jpg\",\"b.jpg\"],\"video\":\"v.mp4\"}}");
        // The route carries every input the screen later reports with: shop, sku, area, type, auto
        // flag, value id, live room and session.
        Activity screen = Robolectric.buildActivity(ShowPlayActivity.class, open("app/native/product/showPlay?ppid=42&shopId=3"
                + "&sku=s1&area=昆明&areaId=12&type=t2&isAuto=true&valueId=v5&liveRoomId=L1&sessionId=SE1")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        assertEquals("Mate 60  5999  南站店", awaitText(status, "Mate 60  5999  南站店"));
        // Expected rows in order: click record, view count, display submit, the 样机验证 entry,
        // detail, prices, two images, the video and four action labels. The report result line
        // stays empty until a report runs, so rows skips it.
        String loaded = "已记录点击 42\n浏览 1024 次\n陈列已提交\n样机验证\nMate 60 演示机  5799\n¥5699  会员 ¥5599\na.jpg\nb.jpg\nv.mp4\n"
                + "上报演示信息\n上报直播事件\n上报演示时长\n移除本机今日记录";
        ReplyServer.await(() -> rows(screen).equals(loaded));
        assertEquals(loaded, rows(screen));
        // The detail request receives isAuto, and the price request sends the route's valueId as
        // productId rather than the ppid.
        assertEquals("true", stand.requests.get("/web/api/product/demoPhone/detail/v1").getRequestUrl().queryParameter("isAuto"));
        assertEquals("v5", stand.requests.get("/web/api/product/demoPhone/price/v1").getRequestUrl().queryParameter("productId"));
        // The click record is JSON carrying the imei from the goodsInfoApp reply together with the
        // route's shopId.
        String click = stand.requests.get("/web/api/products/saveProductClick/v1").getBody().readUtf8();
        assertTrue(click, click.contains("\"imei\":\"IMEI001\"") && click.contains("\"shopId\":\"3\""));
        assertEquals("3", stand.requests.get("/app/3_0/ProductHandler.ashx").getRequestUrl().queryParameter("shopid"));
        String display = stand.requests.get("/webView/webApi.aspx").getBody().readUtf8();
        assertTrue(display, display.contains("areaid=12") && display.contains("isFirstIn=1"));

        ((ViewGroup) screen.findViewById(R.id.product_job_container)).getChildAt(3).performClick();
        // The tap on child 3 checks the mockup by imei, type and areaid, and leaves IMEI001 stored
        // in ShowPlayRecordManager.
        ReplyServer.await(() -> rows(screen).endsWith("样机 IMEI001 已验证"));
        okhttp3.HttpUrl mockup = stand.requests.get("/webView/webapi.aspx").getRequestUrl();
        assertEquals("IMEI001", mockup.queryParameter("imei"));
        assertEquals("t2", mockup.queryParameter("type"));
        assertEquals("12", mockup.queryParameter("areaid"));
        assertEquals("IMEI001", ShowPlayRecordManager.getInstance().getImei());

        // The action button verifies the demo phone for the route's shopId and sku, and the status
        // shows the message from the reply.
        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("s1 验证通过", awaitText(status, "s1 验证通过"));
        okhttp3.HttpUrl url = stand.requests.get("/web/api/product/demoPhone/verify/v1").getRequestUrl();
        assertEquals("3", url.queryParameter("shopId"));
        assertEquals("s1", url.queryParameter("sku"));

        ViewGroup list = screen.findViewById(R.id.product_job_container);
        // Index 11 is the report result line; each report below writes its reply there. Each
        // report's reply is registered just before its tap.
        TextView report = (TextView) list.getChildAt(11);
        bodies.put("/demoPhone/reportInfo/v1", "{\"code\":0,\"data\":\"南站店 信息已上报\"}");
        list.getChildAt(8).performClick();
        assertEquals("南站店 信息已上报", awaitText(report, "南站店 信息已上报"));
        okhttp3.HttpUrl info = stand.requests.get("/web/api/product/demoPhone/reportInfo/v1").getRequestUrl();
        // Concatenated so one assertion checks all three values: type t2 from the route, sName 南站店
        // from goodsInfoApp and key IMEI001.
        assertEquals("t2南站店IMEI001", info.queryParameter("type") + info.queryParameter("sName") + info.queryParameter("key"));
        bodies.put("/demoPhone/reportEvent/v1", "{\"code\":0,\"data\":\"\",\"userMsg\":\"直播 L1 已上报\"}");
        list.getChildAt(9).performClick();
        assertEquals("直播 L1 已上报", awaitText(report, "直播 L1 已上报"));
        assertEquals("L1", stand.requests.get("/web/api/product/demoPhone/reportEvent/v1").getRequestUrl().queryParameter("liveId"));
        bodies.put("/demoPhone/reportTime/v1", "{\"code\":0,\"data\":\"S9 时长已上报\"}");
        list.getChildAt(10).performClick();
        assertEquals("S9 时长已上报", awaitText(report, "S9 时长已上报"));
        okhttp3.HttpUrl time = stand.requests.get("/web/api/product/demoPhone/reportTime/v1").getRequestUrl();
        // sessionId SE1 comes from the route, while protoId P7 and showplayId S9 come from the
        // detail reply.
        assertEquals("SE1P7S9", time.queryParameter("sessionId") + time.queryParameter("protoId") + time.queryParameter("showplayId"));

        // One screen on the same route and one on shop 4 are each built and paused. Afterwards the
        // first record holds two beans, with shop 4's second.
        Robolectric.buildActivity(ShowPlayActivity.class, screen.getIntent()).setup().pause();
        Robolectric.buildActivity(ShowPlayActivity.class, open("app/native/product/showPlay?ppid=42&shopId=4")).setup().pause();
        List<ModelMachineRecordEntity.RecordBean> shown = ShowPlayRecordManager.getInstance().getAllRecords().get(0).getRecordBeans();
        assertEquals(2, shown.size());
        assertEquals("4", shown.get(1).getShopid());
        ViewGroup again = Robolectric.buildActivity(ShowPlayActivity.class, screen.getIntent()).setup().get()
                .findViewById(R.id.product_job_container);
        // On a freshly built screen, the tap on child 12 leaves child 13 showing a line that
        // starts with ppid 42 and shop 4.
        again.getChildAt(12).performClick();
        assertTrue(((TextView) again.getChildAt(13)).getText().toString().startsWith("42  4  "));
    }

    @Test
    public void aPlainSearchShowsItsProductsAdsAndStockAndTheSelectedShopIsCleared() throws Exception {
        // The same product JSON is both the search hit and the ad's sku, so both rows are for ppid
        // 101.
        String product = "{\"ppid\":\"101\",\"name\":\"iPhone 15\",\"price\":\"5999\"}";
        bodies.put("/web/api/products/search/v1", "{\"code\":0,\"data\":{\"hasGift\":true,\"product\":{\"totalCount\":1,\"porductList\":[" + product + "]}}}");
        bodies.put("/web/api/second/getSearchNotCache/v1", "{\"code\":0,\"data\":[{\"ppid\":\"101\",\"name\":\"iPhone 15\",\"price\":\"5899\"}]}");
        bodies.put("/web/api/search/getSearchTopAd", "{\"code\":0,\"data\":{\"title\":\"大促\",\"tabs\":[{\"name\":\"手机\"},{\"name\":\"配件\"}]}}");
        bodies.put("/web/api/search/getSearchAdvertise/v1", "{\"code\":0,\"data\":[{\"advPro\":true,\"ppid\":\"101\",\"sku\":" + product + "}]}");
        bodies.put("/web/api/nc/products/getSpecialPrice/v1", "{\"code\":0,\"data\":[{\"ppid\":\"101\",\"price\":\"5799\"}]}");
        bodies.put("/web/api/nc/products/getBestDiscount/v1", "{\"code\":0,\"data\":[{\"ppid\":\"101\",\"discount\":\"直降200\"}]}");
        bodies.put("/web/api/nc/products/getStockShop/v1", "{\"code\":0,\"data\":{\"shopName\":\"南站店\",\"address\":\"人民路1号\"}}");
        bodies.put("/web/api/salfGoods/getProductImageMark/v1", "{\"code\":0,\"data\":[{\"ppid\":\"101\",\"mark\":\"新品\"}]}");
        bodies.put("/web/api/sc/category/search/mapping/v1", "{\"code\":0,\"data\":2}");
        // The gift price 3 is shown as 红包 3.0 元, so it is formatted as a decimal.
        bodies.put("/app/3_0/UserHandler.ashx", "{\"code\":0,\"data\":{\"price\":3}}");
        bodies.put("/web/api/nc/products/clearSelectedShop/v1", "{\"code\":0,\"data\":\"\"}");
        Activity screen = Robolectric.buildActivity(ProductSearchActivity.class,
                open("app/native/product/search?keyword=iphone&stockId=8&cid=5&shopId=3")).setup().get();
        assertEquals("搜索到 1 个商品", awaitText(screen.findViewById(R.id.tv_product_job_status), "搜索到 1 个商品"));
        // No row shows 5999, the price in the search reply itself: the product line takes 5899
        // from getSearchNotCache, and the ad line takes 5799, the special price.
        String shown = "大促  [手机]  配件\n红包 3.0 元\n第 2 页\n101  iPhone 15  5899\n101  5799\n101  直降200\n101  新品\n南站店  人民路1号\n101  iPhone 15  5799";
        ReplyServer.await(() -> rows(screen).equals(shown));
        assertEquals(shown, rows(screen));
        // The search request carries the route's keyword and stockId with searchType 1. The
        // route's cid goes to the category mapping and its shopId to the stock-shop lookup.
        okhttp3.HttpUrl search = stand.requests.get("/web/api/products/search/v1").getRequestUrl();
        assertEquals("iphone", search.queryParameter("keyword"));
        assertEquals("1", search.queryParameter("searchType"));
        assertEquals("8", search.queryParameter("stockId"));
        assertEquals("5", stand.requests.get("/web/api/sc/category/search/mapping/v1").getRequestUrl().queryParameter("cid"));
        assertEquals("3", stand.requests.get("/web/api/nc/products/getStockShop/v1").getRequestUrl().queryParameter("shopId"));

        // The action button clears the selected shop. Only the arrival of that request is awaited,
        // since its reply changes nothing shown.
        screen.findViewById(R.id.btn_product_job_action).performClick();
        ReplyServer.await(() -> stand.requests.containsKey("/web/api/nc/products/clearSelectedShop/v1"));
        assertTrue(stand.requests.containsKey("/web/api/nc/products/clearSelectedShop/v1"));
    }

    /** The lines the screen's list shows, one per non-empty line view. */
    private static String rows(Activity screen) {
        List<String> lines = new ArrayList<>();
        collect(screen.findViewById(R.id.product_job_container), lines);
        return String.join("\n", lines);
    }

    /**
     * Depth-first walk in child order. A non-empty TextView, which includes Button and EditText as
     * subclasses, adds its text; an empty one adds nothing, and a ViewGroup is searched through
     * its children.
     */
    private static void collect(View view, List<String> lines) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }
}
