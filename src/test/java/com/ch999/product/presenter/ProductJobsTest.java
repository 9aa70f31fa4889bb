package com.ch999.product.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.jiujibase.ReplyServer;
import com.ch999.jiujibase.data.ModelMachineRecordEntity;
import com.ch999.jiujibase.util.ShowPlayRecordManager;
import com.ch999.product.R;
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

import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The product jobs opened by route, each through its presenter against MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    private final MockWebServer server = stand.server;
    private final Map<String, String> bodies = stand.replies;

    private static Intent open(String url) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url(url).context(main).navigate();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String awaitText(TextView view, String text) throws InterruptedException {
        ReplyServer.await(() -> view.getText().toString().equals(text));
        return view.getText().toString();
    }

    @Test
    public void searchGiftIsShownAndSent() throws Exception {
        bodies.put("/webView/webApi.aspx", "{\"code\":0,\"data\":{\"price\":5}}");
        Activity screen = Robolectric.buildActivity(SearchGiftActivity.class,
                open("app/native/product/searchGift?keyword=iphone&ruleId=7")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        assertEquals("红包已加载", awaitText(status, "红包已加载"));
        assertEquals("loadSearchGift", server.takeRequest().getRequestUrl().queryParameter("act"));

        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("发送成功", awaitText(status, "发送成功"));
        assertEquals("7", server.takeRequest().getRequestUrl().queryParameter("ruleId"));
    }

    @Test
    public void priceTrendLoadsForItsPpid() throws Exception {
        bodies.put("/web/api/cc/products/productPriceTrend/v1", "{\"code\":0,\"data\":{}}");
        Activity screen = Robolectric.buildActivity(PriceTrendActivity.class,
                open("app/native/product/priceTrend?ppid=42")).setup().get();
        assertEquals("价格走势已加载", awaitText(screen.findViewById(R.id.tv_product_job_status), "价格走势已加载"));
        assertEquals("42", server.takeRequest().getRequestUrl().queryParameter("ppid"));
    }

    @Test
    public void bookingsLoadAndABookingAddsOneItem() throws Exception {
        bodies.put("/web/api/products/myBooking/v1", "{\"code\":0,\"data\":[{}]}");
        bodies.put("/web/api/tmpBasket/add/v1", "{\"code\":0,\"data\":\"ok\"}");
        Activity screen = Robolectric.buildActivity(MyAppointmentActivity.class,
                open("app/native/product/bookings?ppid=42&merchantId=9")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        assertEquals("预约已加载", awaitText(status, "预约已加载"));
        server.takeRequest();

        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("添加成功", awaitText(status, "添加成功"));
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("count=1"));
    }

    @Test
    public void categoriesLoadFromTheirOwnPath() throws Exception {
        bodies.put("/web/api/products/category/v3", "{\"code\":0,\"data\":[{},{}]}");
        bodies.put("/web/api/nc/category/commonUse/v1", "{\"code\":0,\"data\":{}}");
        bodies.put("/web/api/bargain/getSpecialSale/v1", "{\"code\":0,\"data\":{}}");
        Activity screen = Robolectric.buildActivity(ProductCategoryActivity.class,
                open("app/native/product/category")).setup().get();
        assertEquals("分类已加载 2 个", awaitText(screen.findViewById(R.id.tv_product_job_status), "分类已加载 2 个"));
        assertEquals("特价已加载", awaitText(screen.findViewById(R.id.btn_product_job_action), "特价已加载"));
    }

    @Test
    public void commentsAskTheFirstPage() throws Exception {
        bodies.put("/web/api/nc/products/proComments/v2", "{\"code\":0,\"data\":{\"currentPage\":1}}");
        Activity screen = Robolectric.buildActivity(ProductCommentActivity.class,
                open("app/native/product/comments?ppid=42")).setup().get();
        assertEquals("评价已加载 第 1 页", awaitText(screen.findViewById(R.id.tv_product_job_status), "评价已加载 第 1 页"));
        assertEquals("1", server.takeRequest().getRequestUrl().queryParameter("page"));
    }

    @Test
    public void aReplyIsSentForItsReview() throws Exception {
        bodies.put("/web/api/reviews/getByReviewId/v2", "{\"code\":0,\"data\":{}}");
        bodies.put("/web/api/reviews/commitReply/v1", "{\"code\":0,\"data\":{}}");
        Activity screen = Robolectric.buildActivity(CommentReplyActivity.class,
                open("app/native/product/commentReply?reviewId=r5&productId=42")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        assertEquals("回复已加载", awaitText(status, "回复已加载"));
        server.takeRequest();

        ((EditText) screen.findViewById(R.id.et_product_job_input)).setText("hello");
        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("回复已发送", awaitText(status, "回复已发送"));
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("id=r5") && body.contains("content=hello"));
    }

    @Test
    public void brandsOfTheCityAndTheRepairBrandsLoad() throws Exception {
        bodies.put("/web/api/area/getBrands/v1", "{\"code\":0,\"data\":[{},{},{}]}");
        bodies.put("/web/api/brand/maintenance", "{\"code\":0,\"data\":{}}");
        Activity screen = Robolectric.buildActivity(ProductBrandActivity.class,
                open("app/native/product/brands?cityId=530")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        assertEquals("品牌已加载 3 个", awaitText(status, "品牌已加载 3 个"));
        assertEquals("530", server.takeRequest().getRequestUrl().queryParameter("cityId"));

        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("维修品牌已加载", awaitText(status, "维修品牌已加载"));
    }

    @Test
    public void aKeySearchedAgainMovesToTheTopOfTheHistory() throws Exception {
        for (String key : new String[]{"a", "b", "a"}) {
            Robolectric.buildActivity(SearchHistoryActivity.class, open("app/native/product/searchHistory?keyword=" + key)).setup();
            Thread.sleep(5);
        }
        Activity screen = Robolectric.buildActivity(SearchHistoryActivity.class, open("app/native/product/searchHistory")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        assertEquals("a,b", status.getText().toString());

        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("", status.getText().toString());
    }

    @Test
    public void aDemoPhoneLoadsAndIsVerifiedForItsShop() throws Exception {
        bodies.put("/web/api/products/goodsInfoApp/v1", "{\"code\":0,\"data\":{}}");
        bodies.put("/web/api/product/demoPhone/verify/v1", "{\"code\":0,\"data\":{}}");
        Activity screen = Robolectric.buildActivity(ShowPlayActivity.class,
                open("app/native/product/showPlay?ppid=42&shopId=3&sku=s1")).setup().get();
        TextView status = screen.findViewById(R.id.tv_product_job_status);
        assertEquals("演示机已加载", awaitText(status, "演示机已加载"));
        server.takeRequest();

        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("验证通过", awaitText(status, "验证通过"));
        okhttp3.HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("3", url.queryParameter("shopId"));
        assertEquals("s1", url.queryParameter("sku"));

        Robolectric.buildActivity(ShowPlayActivity.class, screen.getIntent()).setup().pause();
        Robolectric.buildActivity(ShowPlayActivity.class, open("app/native/product/showPlay?ppid=42&shopId=4")).setup().pause();
        List<ModelMachineRecordEntity.RecordBean> shown = ShowPlayRecordManager.getInstance().getAllRecords().get(0).getRecordBeans();
        assertEquals(2, shown.size());
        assertEquals("4", shown.get(1).getShopid());
    }

    @Test
    public void aSearchShowsItsCountAndTheSelectedShopIsCleared() throws Exception {
        bodies.put("/web/api/products/search/v1", "{\"code\":0,\"data\":{\"product\":{\"totalCount\":2,\"porductList\":[{},{}]}}}");
        Activity screen = Robolectric.buildActivity(ProductSearchActivity.class,
                open("app/native/product/search?keyword=iphone&searchType=1")).setup().get();
        assertEquals("搜索到 2 个商品", awaitText(screen.findViewById(R.id.tv_product_job_status), "搜索到 2 个商品"));
        okhttp3.HttpUrl search = takePath("/web/api/products/search/v1");
        assertEquals("iphone", search.queryParameter("keyword"));
        assertEquals("1", search.queryParameter("searchType"));

        screen.findViewById(R.id.btn_product_job_action).performClick();
        assertEquals("/web/api/nc/products/clearSelectedShop/v1", takePath("/web/api/nc/products/clearSelectedShop/v1").encodedPath());
    }

    private okhttp3.HttpUrl takePath(String path) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            RecordedRequest request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
            if (request == null || path.equals(request.getRequestUrl().encodedPath())) {
                return request == null ? null : request.getRequestUrl();
            }
        }
        return null;
    }
}
