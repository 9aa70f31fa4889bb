/*
 * Opens each order screen by routing from a plain host activity, then drives it and checks the
 * text it writes into a log view. Replies and recorded requests are kept per path. `open` asserts
 * the route resolved to the expected screen and adds one extra that the route doesn't carry, such
 * as the order id. Replies arrive in no fixed order, so tests wait with ReplyServer.await on line
 * counts or substrings before asserting. `click` finds a button by its string resource among the
 * log's siblings, and `body` reads a recorded body by its path under /web/api/.
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.ReplyServer;
import com.ch999.order.view.EvaluateCenterActivity;
import com.ch999.order.view.InvoiceActivity;
import com.ch999.order.view.MyOrderEvaluateActivity;
import com.ch999.order.view.MyOrderActivity;
import com.ch999.order.view.OrderDetailActivity;
import com.ch999.order.view.OrderLogisticsActivity;
import com.scorpio.mylib.Routers.Router;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Order screens opened by route, against replies per path. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    private final MockWebServer server = stand.server;
    private final Map<String, String> replies = stand.replies;
    /**
     * A host activity built fresh for each test. The router starts screens from it, and
     * getNextStartedActivity consumes them one at a time.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Activity open(String route, Class<? extends Activity> screen, String key, String value) {
        new Router.Builder().url(route).context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The extra is added after routing, so the screen sees both the route's values and this
        // one. If the key is already set, this value replaces it.
        intent.putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity) {
        // The screen's log view, where the screens write their results line by line.
        return ((TextView) activity.findViewById(R.id.order_log)).getText().toString();
    }

    @Test
    public void myOrdersShowsTheOrdersAndMenusAndPagesOnWithTheOffsets() throws Exception {
        // currentPage is 0 and extend holds offsets, which the next page request has to send back.
        replies.put("/web/api/order/list/repair/v1", "{\"code\":0,\"data\":{\"currentPage\":0,"
                + "\"orderData\":[{\"orderId\":\"501\",\"statusName\":\"待付款\",\"totalPrice\":\"99.00\"},"
                + "{\"orderId\":\"502\",\"statusName\":\"已完成\",\"totalPrice\":\"5.50\"}],"
                + "\"extend\":{\"afterPageType\":2,\"afterStartOffset\":30,\"smallStartOffset\":7},"
                + "\"menus\":[{\"title\":\"回收订单\",\"link\":\"app/native/order/list\"}]}}");
        Activity screen = open("app/native/order/list", MyOrderActivity.class, "business", "repair");
        ReplyServer.await(() -> !text(screen).isEmpty());
        // A zero current page is replaced by the requested page.
        assertEquals("第1页，2个订单\n501 待付款 99.00\n502 已完成 5.50", text(screen));
        RecyclerView menus = screen.findViewById(R.id.order_menus);
        // A measure and layout pass makes the RecyclerView create its item views. Without it,
        // getChildAt(0) would be null.
        menus.measure(0, 0);
        menus.layout(0, 0, 1000, 200);
        assertEquals("回收订单", ((TextView) menus.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The business extra is forwarded as a query value on the list request.
        assertEquals("repair", server.takeRequest().getRequestUrl().queryParameter("business"));

        click(screen, R.string.order_next_page);
        // The first page came from the first request, so this takes the one the next-page button
        // sent.
        RecordedRequest next = server.takeRequest();
        // The page after page 1, with the offsets from the first reply's extend echoed back
        // unchanged.
        assertEquals("2", next.getRequestUrl().queryParameter("pageNo"));
        assertEquals("2", next.getRequestUrl().queryParameter("afterPageType"));
        assertEquals("30", next.getRequestUrl().queryParameter("afterStartOffset"));
        assertEquals("7", next.getRequestUrl().queryParameter("smallStartOffset"));
    }

    @Test
    public void orderDetailShowsTheOrderAndConfirmsReceipt() throws Exception {
        replies.put("/web/api/order/detail/v1", "{\"code\":0,\"data\":{\"orderId\":\"88\",\"statusName\":\"待收货\",\"totalPrice\":\"199.00\"}}");
        replies.put("/web/api/order/logistics/v2", "{\"code\":0,\"data\":{\"expressCompany\":\"顺丰\",\"expressNumber\":\"SF88\",\"statusName\":\"运输中\"}}");
        replies.put("/web/api/dynamics/process/v1", "{\"code\":0,\"data\":{\"title\":\"已发货\",\"time\":\"10:20\"}}");
        replies.put("/web/api/order/recommendProducts/v1", "{\"code\":0,\"data\":{\"title\":\"猜你喜欢\",\"list\":[{\"name\":\"手机壳\",\"price\":\"29.00\"},"
                + "{\"name\":\"贴膜\",\"price\":\"9.90\"}]}}");
        replies.put("/web/api/order/pickupInfo/v1", "{\"code\":0,\"data\":\"到店自提\"}");
        replies.put("/web/api/invoiceManage/getUserCanInvoiceOrderList/v1", "{\"code\":0,\"data\":{\"subId\":\"88\",\"productName\":\"手机\",\"invoicePrice\":\"199.00\"}}");
        replies.put("/web/api/order/confirmOrder/v1", "{\"code\":0,\"data\":\"ok\",\"userMsg\":\"已确认收货\"}");
        // A last-known GPS fix lets the detail screen show its coordinates and send them with the
        // dynamics request.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.04);
        here.setLongitude(102.71);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        File image = File.createTempFile("node", ".jpg");
        // confirmType=2 later appears as type=2 in the confirm body. The image path points at a
        // real temporary file.
        Activity screen = open("app/native/order/detail?confirmType=2&image=" + image.getPath(),
                OrderDetailActivity.class, "orderId", "88");
        // The replies together yield nine log lines. The list below checks each block: the
        // recommendations take three lines and the rest one each.
        ReplyServer.await(() -> text(screen).split("\n").length == 9);
        for (String shown : new String[]{"88 待收货 199.00\n", "已发货 10:20\n", "顺丰 SF88 运输中\n", "猜你喜欢\n手机壳 29.00\n贴膜 9.90\n",
                "到店自提\n", "88 手机 199.00\n", "25.04 102.71\n"}) {
            assertTrue(text(screen), text(screen).contains(shown));
        }
        String dynamics = body("dynamics/process/v1");
        // The coordinates are sent as JSON strings, not numbers.
        assertTrue(dynamics, dynamics.contains("\"latitude\":\"25.04\"") && dynamics.contains("\"longitude\":\"102.71\""));

        screen.findViewById(R.id.order_action).performClick();
        ReplyServer.await(() -> text(screen).contains("已确认收货"));
        assertTrue(text(screen), text(screen).contains("已确认收货"));
        // The form pairs the route's confirm type with the order id from the extra.
        assertEquals("type=2&orderId=88", stand.requests.get("/web/api/order/confirmOrder/v1").getBody().readUtf8());

        click(screen, R.string.order_evaluate_open);
        // Evaluation opens for a result, with the order id passed as "code".
        ShadowActivity.IntentForResult evaluate = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MyOrderEvaluateActivity.class.getName(), evaluate.intent.getComponent().getClassName());
        assertEquals("88", evaluate.intent.getStringExtra("code"));
        // The detail reply is swapped before the result comes back, so the reload triggered by
        // RESULT_OK shows the new status.
        replies.put("/web/api/order/detail/v1", "{\"code\":0,\"data\":{\"orderId\":\"88\",\"statusName\":\"已评价\"}}");
        shadowOf(screen).receiveResult(evaluate.intent, Activity.RESULT_OK, null);
        ReplyServer.await(() -> text(screen).contains("88 已评价"));
        assertTrue(text(screen), text(screen).contains("88 已评价"));
    }

    @Test
    public void evaluationCentreOpensTheOrdersEvaluationAndReloadsOnceSubmitted() throws Exception {
        replies.put("/web/api/order/evaluate_center/v2", "{\"code\":0,\"data\":{\"currentPage\":1,\"orderData\":["
                + "{\"orderId\":\"O1\",\"statusName\":\"待评价\",\"totalPrice\":\"12.00\"}]}}");
        replies.put("/web/api/member/getMemberRecommendProduct/v1", "{\"code\":0,\"data\":{\"title\":\"为你推荐\","
                + "\"list\":[{\"name\":\"耳机\",\"price\":\"99.00\"},{\"name\":\"充电器\",\"price\":\"39.00\"}]}}");
        // The evaluation centre reads its tab from the route. The orderId extra is the one checked
        // on the evaluation intent.
        Activity screen = open("app/native/order/evaluateCenter?tabs=1", EvaluateCenterActivity.class, "orderId", "O1");
        TextView log = screen.findViewById(R.id.evaluate_log);
        // Waits for the last recommended item, which also means the list reply has been shown.
        ReplyServer.await(() -> log.getText().toString().contains("充电器"));
        // The page header comes from the same string resource the screen formats, so the wording
        // isn't hardcoded. In the reload below, the second argument grows to 2 with two orders.
        for (String shown : new String[]{screen.getString(R.string.order_list_page, 1, 1) + "\nO1 待评价 12.00\n",
                "为你推荐\n耳机 99.00\n充电器 39.00\n"}) {
            assertTrue(log.getText().toString(), log.getText().toString().contains(shown));
        }
        ViewGroup actions = screen.findViewById(R.id.evaluate_actions);
        // Clicks every button with the evaluate label, not only the first.
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (screen.getString(R.string.order_evaluate_open).contentEquals(((Button) actions.getChildAt(i)).getText())) {
                actions.getChildAt(i).performClick();
            }
        }
        ShadowActivity.IntentForResult evaluate = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("O1", evaluate.intent.getStringExtra("code"));
        // The list reply is replaced before the result is delivered, so the reload has to fetch it
        // again.
        replies.put("/web/api/order/evaluate_center/v2", "{\"code\":0,\"data\":{\"currentPage\":1,\"orderData\":["
                + "{\"orderId\":\"O2\",\"statusName\":\"已评价\"},{\"orderId\":\"O3\",\"statusName\":\"待评价\"}]}}");
        shadowOf(screen).receiveResult(evaluate.intent, Activity.RESULT_OK, null);
        String reloaded = screen.getString(R.string.order_list_page, 1, 2) + "\nO2 已评价\nO3 待评价\n";
        ReplyServer.await(() -> log.getText().toString().contains(reloaded));
        assertTrue(log.getText().toString(), log.getText().toString().contains(reloaded));
    }

    @Test
    public void invoicesShowTheDefaultTitlesTipsInvoicesRecordsAndAddresses() throws Exception {
        replies.put("/web/api/invoiceManage/getDefaultInvoice/v2", "{\"code\":0,\"data\":{\"name\":\"默认公司\"}}");
        replies.put("/web/api/invoiceManage/getTitleList/v1", "{\"code\":0,\"data\":[{\"name\":\"甲公司\"},{\"name\":\"乙公司\"}]}");
        replies.put("/web/api/pageContent/query/list/v1", "{\"code\":0,\"data\":[{\"title\":\"开票须知\"}]}");
        replies.put("/web/api/invoiceManage/getElectronicList/v1", "{\"code\":0,\"data\":[{\"id\":\"E1\",\"price\":\"88.00\"}]}");
        replies.put("/web/api/invoiceManage/getRecord/v1", "{\"code\":0,\"data\":{\"total\":1,\"records\":[{\"subId\":\"S6\"}]}}");
        replies.put("/web/api/order/getAddress/v1", "{\"code\":0,\"data\":[{\"name\":\"张三\",\"phone\":\"139\",\"address\":\"北京路1号\"}]}");
        // The invoice screen needs no extra here, so an unused key is passed.
        Activity screen = open("app/native/order/invoice", InvoiceActivity.class, "unused", "");
        // Six replies give eight lines: the two titles take one line each, and the tip appears
        // twice.
        ReplyServer.await(() -> text(screen).split("\n").length == 8);
        String[] lines = text(screen).split("\n");
        // Sorting removes the dependence on arrival order. Java's string order puts the ASCII-led
        // lines before the Chinese ones.
        java.util.Arrays.sort(lines);
        assertEquals("[E1 88.00, S6, 乙公司, 开票须知, 开票须知, 张三 139 北京路1号, 甲公司, 默认公司]", java.util.Arrays.toString(lines));
    }

    @Test
    public void invoiceButtonsSendTheRouteValues() throws Exception {
        replies.put("/web/api/invoiceManage/comanyInfo/v1", "{\"code\":0,\"data\":[{\"name\":\"丙公司\",\"creditCode\":\"91530\"}]}");
        replies.put("/web/api/invoiceManage/getDetail/v1", "{\"code\":0,\"data\":{\"statusName\":\"已开票\"}}");
        replies.put("/web/api/invoiceManage/findTitleById/v1", "{\"code\":0,\"data\":{\"name\":\"丁公司\"},\"userMsg\":\"抬头已找到\"}");
        replies.put("/web/api/cityService/cityAndNearStore/v1", "{\"code\":0,\"data\":{\"cityName\":\"昆明\","
                + "\"stores\":[{\"name\":\"南屏店\",\"address\":\"南屏街1号\"},{\"name\":\"北京路店\",\"tel\":\"0871\"}]}}");
        replies.put("/web/api/invoiceManage/submitInvoiceApply/v5", "{\"code\":0,\"data\":{\"id\":\"INV3\"},\"userMsg\":\"申请成功\"}");
        replies.put("/web/api/invoiceManage/saveTitle/v2", "{\"code\":0,\"data\":\"1\",\"userMsg\":\"保存成功\"}");
        replies.put("/web/api/invoiceManage/deleteTitle/v1", "{\"code\":0,\"data\":\"1\",\"userMsg\":\"已删除\"}");
        replies.put("/web/api/invoiceManage/sendEmail/v1", "{\"code\":0,\"data\":\"1\",\"userMsg\":\"已发送\"}");
        replies.put("/web/api/invoiceManage/setDefault/v1", "{\"code\":0,\"data\":\"1\",\"userMsg\":\"已设为默认\"}");
        // Each route value is checked in one of the requests below. The customType extra is added
        // by `open`.
        Activity screen = open("app/native/order/invoice?companyKey=bing&invoiceId=E1&titleId=12&cityId=530100"
                + "&email=a@b.c&title=T&orderId=88&mobile=139&kind=2", InvoiceActivity.class, "customType", "1");
        // All nine buttons are clicked back to back. Their replies are awaited together
        // afterwards.
        for (int button : new int[]{R.string.order_invoice_company, R.string.order_invoice_detail, R.string.order_invoice_title,
                R.string.order_invoice_store, R.string.order_invoice_apply, R.string.order_invoice_save_title,
                R.string.order_invoice_delete_title, R.string.order_invoice_send_email, R.string.order_invoice_set_default}) {
            click(screen, button);
        }
        // Ten entries for nine buttons, because finding a title shows both its message and its
        // name.
        String[] shown = {"丙公司 91530\n", "已开票\n", "抬头已找到\n", "丁公司\n", "昆明\n南屏店 南屏街1号\n北京路店 0871\n",
                "INV3 申请成功\n", "保存成功\n", "已删除\n", "已发送\n", "已设为默认\n"};
        ReplyServer.await(() -> java.util.Arrays.stream(shown).allMatch(text(screen)::contains));
        for (String line : shown) {
            assertTrue(text(screen), text(screen).contains(line));
        }
        // The route's companyKey goes out under the query key "key".
        assertEquals("bing", stand.requests.get("/web/api/invoiceManage/comanyInfo/v1").getRequestUrl().queryParameter("key"));
        assertEquals("12", stand.requests.get("/web/api/invoiceManage/findTitleById/v1").getRequestUrl().queryParameter("id"));
        String apply = body("invoiceManage/submitInvoiceApply/v5");
        // The route's kind=2 reaches the apply JSON as piaoKind, unquoted.
        assertTrue(apply, apply.contains("\"subId\":\"88\"") && apply.contains("\"mobile\":\"139\"") && apply.contains("\"piaoKind\":2"));
        String title = body("invoiceManage/saveTitle/v2");
        // The title is saved as a form, so the email's @ is percent-encoded. customType comes from
        // the extra, not from the route.
        assertTrue(title, title.contains("id=12") && title.contains("kind=2") && title.contains("customType=1")
                && title.contains("receiveEmail=a%40b.c"));
        assertEquals("E1", stand.requests.get("/web/api/invoiceManage/sendEmail/v1").getRequestUrl().queryParameter("id"));
        // Setting the default sends only the title id from the route.
        assertEquals("id=12", body("invoiceManage/setDefault/v1"));
    }

    @Test
    public void invoiceSubmitTitleSavesTheTitleName() throws Exception {
        replies.put("/web/api/invoiceManage/saveTitle/v2", "{\"code\":0,\"data\":\"1\",\"userMsg\":\"提交成功\"}");
        Activity screen = open("app/native/order/invoice", InvoiceActivity.class, "title", "戊公司");
        click(screen, R.string.order_invoice_submit_title);
        ReplyServer.await(() -> text(screen).contains("提交成功"));
        assertTrue(text(screen), text(screen).contains("提交成功\n"));
        // The form carries the title extra as the name, percent-encoded like every form value.
        assertTrue(body("invoiceManage/saveTitle/v2").contains("name=%E6%88%8A%E5%85%AC%E5%8F%B8"));
    }

    @Test
    public void logisticsShowsTheLogAndTheAddressChangeInfo() throws Exception {
        // The logistics reply uses a stats/result envelope at its own path, unlike the code/data
        // of the /web/api replies.
        replies.put("/webView/webApi.aspx", "{\"stats\":1,\"result\":{\"company\":\"顺丰\",\"logs\":[{\"time\":\"09:30\",\"content\":\"已签收\"}]}}");
        replies.put("/web/api/order/getChangeOrderAddressInfo/v2", "{\"code\":0,\"data\":{\"receiverName\":\"李四\",\"address\":\"旧地址3号\"}}");
        Activity screen = open("app/native/order/logistics?orderId=88&addressId=7", OrderLogisticsActivity.class, "wlNum", "SF1");
        // Three lines: the company, one log entry, and the address change info.
        ReplyServer.await(() -> text(screen).split("\n").length == 3);
        assertTrue(text(screen), text(screen).contains("顺丰\n09:30 已签收\n"));
        assertTrue(text(screen), text(screen).contains("李四 旧地址3号\n"));

        // This reply is set after the screen has loaded, because only the action button requests
        // it.
        replies.put("/web/api/order/changeOrderAddress/v2", "{\"code\":0,\"data\":{\"address\":\"新地址5号\",\"message\":\"修改成功\"}}");
        screen.findViewById(R.id.order_action).performClick();
        ReplyServer.await(() -> text(screen).contains("新地址5号"));
        assertTrue(text(screen), text(screen).contains("新地址5号 修改成功\n"));
        String change = body("order/changeOrderAddress/v2");
        // The change request sends the route's orderId and addressId as JSON strings.
        assertTrue(change, change.contains("\"orderId\":\"88\"") && change.contains("\"addressId\":\"7\""));
    }

    /**
     * Only direct children of the log's parent are searched, and only Buttons are compared. The
     * first button whose text matches the resource is clicked. If none matches, an AssertionError
     * names the label.
     */
    private static void click(Activity activity, int text) {
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.order_log).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button
                    && activity.getString(text).contentEquals(((Button) root.getChildAt(i)).getText())) {
                root.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + activity.getString(text));
    }

    @Test
    public void myOrdersShowsMemberOrdersAndEntrances() throws Exception {
        replies.put("/web/api/member/getOrderList/v3", "{\"code\":0,\"data\":{\"list\":[{\"orderId\":\"71\","
                + "\"productName\":\"手机\",\"statusName\":\"已付款\"}]}}");
        replies.put("/web/api/order/getOrderEntranceInfo/v1", "{\"code\":0,\"data\":[{\"title\":\"退换货\",\"link\":\"a\"},"
                + "{\"title\":\"发票\",\"link\":\"b\"}]}");
        Activity screen = open("app/native/order/list", MyOrderActivity.class, "business", "repair");
        click(screen, R.string.order_member_list);
        ReplyServer.await(() -> text(screen).startsWith("71"));
        // An exact match: the member list replaces the log rather than appending to it. The same
        // holds for the entrances below.
        assertEquals("71 手机 已付款", text(screen));
        click(screen, R.string.order_entrance);
        ReplyServer.await(() -> text(screen).startsWith("退换货"));
        assertEquals("退换货 a\n发票 b", text(screen));
    }

    @Test
    public void orderDetailButtonsRunTheOrderActions() throws Exception {
        // Each pair is an endpoint under /web/api/ and the raw data for its code-0 reply. Strings
        // keep their own quotes.
        String[][] paths = {{"order/delete/v1", "\"deleted\""}, {"order/reBuy/v1", "{\"count\":2,\"url\":\"cart/list\"}"},
                {"order/cancerCheck/v1", "{\"canCancel\":true,\"tips\":\"可以取消\"}"}, {"order/cancer/v1", "\"cancelled\""},
                {"order/notLimitationArrive/cancer/v1", "\"arrival off\""}, {"youhuima/useOrderCoupon/v1", "\"coupon used\""},
                {"afterService/guarantee/check/v1", "{\"text\":\"在保修期\",\"link\":\"repair/1\"}"}, {"dynamics/open/v1", "true"},
                {"order/detail/v1", "{\"business\":\"repair\",\"repairType\":\"4\",\"imei\":\"3566\"}"},
                {"order/getOrderDetail/v1", "\"legacy detail\""}, {"order/getOrderInfo/v1", "\"legacy info\""},
                {"order/getData/v1", "\"legacy data\""}, {"order/submitOrder/v1", "\"legacy submit\""},
                {"order/uploadNodeImage/v1", "\"legacy upload\""}};
        for (String[] path : paths) {
            replies.put("/web/api/" + path[0], "{\"code\":0,\"data\":" + path[1] + "}");
        }
        File image = File.createTempFile("node", ".jpg");
        // The route values feed the cancel, arrival, basket and coupon requests checked at the
        // end.
        Activity screen = open("app/native/order/detail?cancelType=3&reasonId=5&otherReason=late&moveBasket=true"
                + "&basketId=B7&couponCode=C100&image=" + image.getPath(), OrderDetailActivity.class, "orderId", "88");
        // Waits for the five lines the opening requests produce.
        ReplyServer.await(() -> text(screen).split("\n").length == 5);
        // no location permission: the dynamics go out without one, and no "null" line shows
        click(screen, R.string.order_location);
        // The location button adds exactly one line.
        ReplyServer.await(() -> text(screen).split("\n").length == 6);
        assertFalse(text(screen), text(screen).contains("null"));
        assertFalse(body("dynamics/process/v1").contains("latitude"));
        for (int button : new int[]{R.string.order_delete, R.string.order_rebuy, R.string.order_cancel,
                R.string.order_cancel_arrival, R.string.order_use_coupon, R.string.order_guarantee,
                R.string.order_open_dynamics, R.string.order_legacy}) {
            click(screen, button);
        }
        // Waits for the last results of the batch of clicks, including all four legacy replies and
        // the upload.
        ReplyServer.await(() -> text(screen).contains("true") && text(screen).contains("在保修期")
                && text(screen).contains("legacy detail") && text(screen).contains("legacy info")
                && text(screen).contains("legacy data") && text(screen).contains("legacy submit")
                && text(screen).contains("legacy upload"));
        for (String shown : new String[]{"deleted", "2 cart/list\n", "可以取消\n", "cancelled", "arrival off", "coupon used",
                "在保修期 repair/1\n", "true"}) {
            assertTrue(text(screen), text(screen).contains(shown));
        }
        // repairType and business come from the detail reply, and orderId comes from the extra.
        assertEquals("repairType=4&orderId=88&business=repair", body("order/delete/v1"));
        // The route's cancelType is sent as type in the cancel check JSON.
        assertEquals("{\"subId\":\"88\",\"type\":\"3\"}", body("order/cancerCheck/v1"));
        // moveBasket from the route is renamed isMoveBasket in the form.
        assertEquals("orderId=88&reasonId=5&type=3&otherReason=late&isMoveBasket=true", body("order/cancer/v1"));
        assertEquals("id=88&basketId=B7", body("order/notLimitationArrive/cancer/v1"));
        assertEquals("orderId=88&code=C100", body("youhuima/useOrderCoupon/v1"));
        // The imei for the guarantee check comes from the detail reply, not from the route.
        assertEquals("3566", stand.requests.get("/web/api/afterService/guarantee/check/v1").getRequestUrl().queryParameter("imei"));
    }

    @Test
    public void orderDetailCountsDownEstimatesArrivalAndAddsToBasket() throws Exception {
        // remainTime 90,061,000 ms is 1 day, 1 h, 1 min and 1 s.
        replies.put("/web/api/order/detail/v1", "{\"code\":0,\"data\":{\"ppid\":\"6001\",\"remainTime\":90061000}}");
        replies.put("/web/api/order/getEstimateArriveTime/v1", "{\"code\":0,\"data\":{\"arriveTime\":\"明天送达\"}}");
        replies.put("/web/api/tmpBasket/addBasket/v1", "{\"code\":0,\"data\":\"已加入\"}");
        Activity screen = open("app/native/order/detail?cityId=530102&addressId=7&count=2", OrderDetailActivity.class,
                "orderId", "88");
        TextView countdown = screen.findViewById(R.id.order_countdown);
        ReplyServer.await(() -> countdown.length() > 0);
        // The seconds may already have ticked from 01 to 00 before the text is read, so both are
        // accepted.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("剩余01天01时01分0[01]秒自动取消"));
        click(screen, R.string.order_arrive_time);
        click(screen, R.string.order_add_basket);
        ReplyServer.await(() -> text(screen).contains("明天送达") && text(screen).contains("已加入"));
        assertTrue(text(screen), text(screen).contains("明天送达") && text(screen).contains("已加入"));
        RecordedRequest arrive = stand.requests.get("/web/api/order/getEstimateArriveTime/v1");
        // The route's cityId is sent as areaCode.
        assertEquals("530102", arrive.getRequestUrl().queryParameter("areaCode"));
        assertEquals("7", arrive.getRequestUrl().queryParameter("addressId"));
        String basket = body("tmpBasket/addBasket/v1");
        // ppid comes from the detail reply. The route's count is sent as a JSON number.
        assertTrue(basket, basket.contains("\"ppid\":\"6001\"") && basket.contains("\"count\":2"));
    }

    @Test
    public void myOrdersShowTheEvaluationCentreOrdersOfTheTab() throws Exception {
        replies.put("/web/api/order/evaluate_center/v2", "{\"code\":0,\"data\":{\"currentPage\":1,"
                + "\"orderData\":[{\"orderId\":\"610\",\"statusName\":\"待评价\",\"totalPrice\":\"12.00\"}]}}");
        Activity screen = open("app/native/order/list?tabs=2", MyOrderActivity.class, "business", "mall");
        click(screen, R.string.order_evaluate_center_list);
        ReplyServer.await(() -> text(screen).contains("610"));
        assertTrue(text(screen), text(screen).contains("610 待评价 12.00"));
        // The route's tabs value is forwarded as a query value on the evaluation centre request.
        assertEquals("2", stand.requests.get("/web/api/order/evaluate_center/v2").getRequestUrl().queryParameter("tabs"));
    }

    @Test
    public void legacyRequestsRunWithoutAnImageAndUploadNothing() throws Exception {
        for (String path : new String[]{"getOrderDetail", "getOrderInfo", "getData", "submitOrder"}) {
            replies.put("/web/api/order/" + path + "/v1", "{\"code\":0,\"data\":\"legacy " + path + "\"}");
        }
        // This route has no image parameter.
        Activity screen = open("app/native/order/detail?token=T1", OrderDetailActivity.class, "orderId", "88");
        click(screen, R.string.order_legacy);
        ReplyServer.await(() -> text(screen).contains("legacy getOrderDetail") && text(screen).contains("legacy getOrderInfo")
                && text(screen).contains("legacy getData") && text(screen).contains("legacy submitOrder"));
        assertTrue(text(screen), text(screen).contains("legacy submitOrder"));
        // With no image, the upload endpoint is never requested, so it has no recorded request.
        assertEquals(null, stand.requests.get("/web/api/order/uploadNodeImage/v1"));
    }

    private String body(String path) {
        // Reads the recorded body for a path under /web/api/. A path that was never requested has
        // no entry, so this throws.
        return stand.requests.get("/web/api/" + path).getBody().readUtf8();
    }
}
