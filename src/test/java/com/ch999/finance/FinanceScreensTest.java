/*
 * Drives each finance screen end to end under Robolectric: a test registers JSON bodies by request
 * path, opens a screen through its app route, fills the two input fields, clicks action buttons
 * and waits for expected text to appear. A MockWebServer dispatcher answers every request from the
 * replies map, with 404 for unregistered paths. It logs each request as path, query and body so
 * tests can check what a screen sent through find. setUp publishes the server's base URL in the
 * HttpHelper.HOST_PROPERTY system property before any screen opens, and tearDown clears it.
 */
package com.ch999.finance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.R;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.Routers.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Finance screens opened by their routes, each request answered by MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FinanceScreensTest {

    /**
     * Common prefix of the finance endpoints; the verification-code endpoints in the refund test
     * sit under /web/api/user/ and are registered with full paths instead.
     */
    private static final String API = "/web/api/finance/";

    /**
     * A fresh server is created and started for every test, so no replies or logged requests carry
     * over.
     */
    private MockWebServer server;
    /**
     * Keyed by exact encoded path without the query, so one body answers every query sent to that
     * path.
     */
    private final Map<String, String> replies = new HashMap<>();
    /**
     * The dispatcher appends on MockWebServer's own threads while the test thread iterates the
     * list in find and in failure messages, which a CopyOnWriteArrayList allows without locking.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // A dispatcher rather than enqueued responses, so each reply is picked by path and does
        // not depend on the order in which a screen fires its requests.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // encodedQuery() is null when there is no query, so such a request is logged as
                // "path?null body"; find still matches it because it only checks the "path?"
                // prefix.
                requests.add(path + "?" + request.getRequestUrl().encodedQuery() + " " + request.getBody().readUtf8());
                String body = replies.get(path);
                // Unknown paths get a 404 rather than an empty 200, so a screen calling an
                // endpoint the test did not register sees a failure.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // server.url("/") yields the base URL with a trailing slash, built from the port the
        // server picked when it started.
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before shutdown so later tests never inherit a host that points at a stopped
        // server.
        System.clearProperty(HttpHelper.HOST_PROPERTY);
        server.shutdown();
    }

    @Test
    public void refundAccountLoadsAndSendsThenChecksTheCode() throws Exception {
        replies.put(API + "refund/account/v1", "{\"code\":0,\"data\":{\"bname\":\"Li\",\"bcard\":\"6222***1234\"},\"userMsg\":\"查询成功\"}");
        replies.put("/web/api/user/sendVerify/v3", "{\"code\":2001,\"data\":\"\",\"userMsg\":\"已发送\"}");
        replies.put("/web/api/user/checkVerifyCode/v2", "{\"code\":0,\"data\":true,\"userMsg\":\"校验通过\"}");
        // The account is fetched as the screen opens; action2 then sends a code to the number in
        // the first field and action3 checks the code in the second field.
        Activity screen = open("app/native/finance/refundAccount");
        assertShown(screen, "退款账户：Li 6222***1234");
        type(screen, "13800000000", "1234");
        click(screen, R.id.btn_finance_action2);
        assertShown(screen, "验证码已发送：已发送");
        // find returns the raw logged line, so the check runs on the form-encoded query and body
        // text together.
        assertTrue(find("/web/api/user/sendVerify/v3").contains("mobile=13800000000"));
        click(screen, R.id.btn_finance_action3);
        assertShown(screen, "校验通过");
        assertTrue(find("/web/api/user/checkVerifyCode/v2").contains("validCode=1234"));
    }

    @Test
    public void allBillsAreListed() throws Exception {
        replies.put(API + "bill/all/v1", "{\"code\":0,\"data\":[{\"billDate\":\"2024-05\",\"amount\":\"300\",\"status\":\"已还\"},"
                + "{\"billDate\":\"2024-06\",\"amount\":\"120.5\"}]}");
        // The second bill has no status, so its line ends with the unit, a space and then the
        // newline; the expected text keeps that trailing space.
        assertShown(open("app/native/finance/bill/all"), "全部账单：\n2024-05 300元 已还\n2024-06 120.5元 \n");
    }

    @Test
    public void currentBillIsRepaidAsASuccess() throws Exception {
        replies.put(API + "bill/current/v1", "{\"code\":0,\"data\":{\"billDate\":\"2024-06\",\"total\":\"88\",\"dueDate\":\"07-10\"}}");
        replies.put(API + "bill/repay/v1", "{\"code\":0,\"data\":true,\"userMsg\":\"已还款\"}");
        Activity screen = open("app/native/finance/bill/current");
        assertShown(screen, "本期账单：2024-06 应还88元，还款日07-10");
        // The first field holds comma-separated order numbers; the second is cleared because
        // repaying uses only the first.
        type(screen, "A1,A2", "");
        click(screen, R.id.btn_finance_action1);
        assertShown(screen, "还款成功：已还款");
        // The comma travels form-encoded as %2C, so the check looks for the encoded form.
        assertTrue(find(API + "bill/repay/v1").contains("prdOrdNo=A1%2CA2"));
    }

    @Test
    public void currentBillThatFailsToLoadShowsEmpty() throws Exception {
        // A nonzero code without data is expected to show the empty-bill text rather than the
        // reply's userMsg.
        replies.put(API + "bill/current/v1", "{\"code\":5,\"userMsg\":\"服务繁忙\"}");
        assertShown(open("app/native/finance/bill/current"), "暂无账单");
    }

    @Test
    public void bankCardIsBoundWithTheRouteDetailsAndTheCode() throws Exception {
        replies.put(API + "bankCard/userBank/v1", "{\"code\":0,\"data\":{\"cardId\":\"C9\",\"bankName\":\"工商银行\","
                + "\"cardNo\":\"6222***1234\",\"realName\":\"Li\",\"phone\":\"139\"}}");
        replies.put(API + "bankCard/bind/v1", "{\"code\":0,\"data\":true,\"userMsg\":\"绑定成功\"}");
        // The route query supplies the card id, name and phone; the bind request must combine that
        // card id with the card number and code typed into the two fields.
        Activity screen = open("app/native/finance/bankCard?cardId=C9&realName=Li&phone=139");
        assertShown(screen, "银行卡：工商银行 6222***1234 Li 139");
        type(screen, "6222", "8888");
        click(screen, R.id.btn_finance_action1);
        assertShown(screen, "绑定成功");
        String bind = find(API + "bankCard/bind/v1");
        // The logged request is passed as the failure message so a mismatch shows what was
        // actually sent.
        assertTrue(bind, bind.contains("cardId=C9") && bind.contains("cardNo=6222") && bind.contains("validateCode=8888"));
    }

    @Test
    public void rechargeIsSubmitted() throws Exception {
        // The info endpoint is registered only so the screen's request on opening is answered; the
        // test checks just the submit request.
        replies.put(API + "recharge/info/v1", "{\"code\":0,\"data\":\"ok\"}");
        replies.put(API + "recharge/submit/v1", "{\"code\":0,\"data\":\"R1\"}");
        Activity screen = open("app/native/finance/recharge?cardNo=6222&cardId=C9");
        type(screen, "100", "pw");
        click(screen, R.id.btn_finance_action1);
        // The expected text contains the reply body verbatim, so the screen is expected to show
        // the unparsed JSON.
        assertShown(screen, "充值结果：{\"code\":0,\"data\":\"R1\"}");
        String submit = find(API + "recharge/submit/v1");
        assertTrue(submit, submit.contains("amount=100") && submit.contains("cardNo=6222"));
    }

    @Test
    public void myBankCardsAreListedDeletedAndMadeDefault() throws Exception {
        replies.put(API + "bankCard/list/v1", "{\"code\":0,\"data\":[{\"id\":\"7\",\"bankName\":\"工商银行\",\"cardNo\":\"6222***1234\"},"
                + "{\"id\":\"8\",\"bankName\":\"建设银行\",\"cardNo\":\"6217***5678\",\"isDefault\":true}]}");
        replies.put(API + "bankCard/delete/v1", "{\"code\":0,\"data\":true,\"userMsg\":\"删除成功\"}");
        replies.put(API + "bankCard/setDefault/v1", "{\"code\":0,\"data\":true,\"userMsg\":\"已设为默认\"}");
        Activity screen = open("app/native/finance/bankCard/list");
        // Each card is listed as id, bank and number; only the card with isDefault true carries
        // the default marker.
        assertShown(screen, "银行卡：\n7 工商银行 6222***1234\n8 建设银行 6217***5678 默认");
        // The typed id 7 is used by both the delete click and the set-default click that follows.
        type(screen, "7", "");
        click(screen, R.id.btn_finance_action1);
        assertShown(screen, "已删除：删除成功");
        click(screen, R.id.btn_finance_action2);
        assertShown(screen, "已设为默认");
        assertTrue(find(API + "bankCard/setDefault/v1").contains("id=7"));
    }

    @Test
    public void capitalListAndDetail() throws Exception {
        replies.put(API + "capital/list/v1", "{\"code\":0,\"data\":[{\"paymentOrderId\":\"P5\",\"title\":\"充值\",\"amount\":\"100\",\"time\":\"06-01\"}]}");
        replies.put(API + "capital/detail/v1", "{\"code\":0,\"data\":{\"paymentOrderId\":\"P5\",\"title\":\"充值\",\"amount\":\"100\","
                + "\"balance\":\"250\",\"time\":\"06-01\",\"status\":\"已到账\"}}");
        Activity screen = open("app/native/finance/capital");
        assertShown(screen, "资金流水：\nP5 充值 100元 06-01");
        // The detail request is keyed by the paymentOrderId typed into the first field.
        type(screen, "P5", "");
        click(screen, R.id.btn_finance_action1);
        assertShown(screen, "流水详情：P5 充值 100元 余额250 06-01 已到账");
        assertTrue(find(API + "capital/detail/v1").contains("paymentOrderId=P5"));
    }

    @Test
    public void capitalListErrorIsShown() throws Exception {
        replies.put(API + "capital/list/v1", "{\"code\":5,\"userMsg\":\"账户未开通\"}");
        // A failed list load shows a failure prefix followed by the reply's userMsg.
        assertShown(open("app/native/finance/capital"), "失败：账户未开通");
    }

    @Test
    public void consumeIsPaidWithOrderAndAmount() throws Exception {
        replies.put(API + "consume/pay/v1", "{\"code\":0,\"data\":{\"payId\":\"9\",\"orderNo\":\"O1\",\"payment\":\"50\"}}");
        Activity screen = open("app/native/finance/consume/pay?orderNo=O1");
        // First field is the order number, second the amount; both must reach the pay request as
        // orderNo and payment.
        type(screen, "O1", "50");
        click(screen, R.id.btn_finance_action1);
        assertShown(screen, "付款已提交：9 订单O1 50元");
        String pay = find(API + "consume/pay/v1");
        assertTrue(pay, pay.contains("orderNo=O1") && pay.contains("payment=50"));
    }

    @Test
    public void consumePaymentFailureIsShown() throws Exception {
        replies.put(API + "consume/pay/v1", "{\"code\":5,\"userMsg\":\"余额不足\"}");
        Activity screen = open("app/native/finance/consume/pay?orderNo=O1");
        type(screen, "O1", "50");
        click(screen, R.id.btn_finance_action1);
        // Here the screen is expected to show the userMsg of the failed payment.
        assertShown(screen, "余额不足");
    }

    @Test
    public void consumeAndPaymentRecordsAreListed() throws Exception {
        replies.put(API + "consume/records/v1", "{\"code\":0,\"data\":[{\"orderNo\":\"O1\",\"title\":\"耳机\",\"amount\":\"99\",\"time\":\"06-01\"},"
                + "{\"orderNo\":\"O2\",\"title\":\"手机壳\",\"amount\":\"19\",\"time\":\"06-02\"}]}");
        replies.put(API + "payment/records/v1", "{\"code\":0,\"data\":[{\"payId\":\"P1\",\"amount\":\"118\",\"payTime\":\"06-03\"}]}");
        Activity screen = open("app/native/finance/consume/records");
        assertShown(screen, "消费记录：\nO1 耳机 99元 06-01\nO2 手机壳 19元 06-02");
        // action2 switches the screen to payment records fetched from a second endpoint.
        click(screen, R.id.btn_finance_action2);
        assertShown(screen, "付款记录：\nP1 118元 06-03");
    }

    @Test
    public void creditIsSubmittedForTheRouteUser() throws Exception {
        replies.put(API + "credit/certification/v1", "{\"code\":0,\"data\":{\"level\":\"A\",\"creditLimit\":\"5000\",\"status\":\"已登记\"}}");
        // The route's userId is forwarded as a request parameter and the reply's level, limit and
        // status are rendered.
        assertShown(open("app/native/finance/credit?userId=U3"), "信用登记：等级A 额度5000元 已登记");
        assertTrue(find(API + "credit/certification/v1").contains("userId=U3"));
    }

    @Test
    public void creditPrivilegesAreLoaded() throws Exception {
        replies.put(API + "credit/privileges/v1", "{\"code\":0,\"data\":{\"level\":\"A\",\"privileges\":[\"免押金\",\"分期免息\"]}}");
        // The privileges array is rendered one entry per line after the level heading.
        assertShown(open("app/native/finance/credit/privileges"), "信用等级A特权：\n免押金\n分期免息");
    }

    @Test
    public void phoneIsUpdatedAfterTheCodeIsSentAndChecked() throws Exception {
        replies.put(API + "phone/sendCode/v1", "{\"code\":0,\"data\":true,\"userMsg\":\"已发往139\"}");
        replies.put(API + "phone/checkCode/v1", "{\"code\":0,\"data\":true,\"userMsg\":\"有效\"}");
        replies.put(API + "phone/update/v1", "{\"code\":0,\"data\":true,\"userMsg\":\"已换绑\"}");
        // Three steps in order: send a code with no input, check the code typed into the first
        // field, then update with the new number typed into the first field; the route's path
        // value must reach the update request.
        Activity screen = open("app/native/finance/phoneUpdate?path=bind");
        click(screen, R.id.btn_finance_action1);
        assertShown(screen, "验证码已发送：已发往139");
        type(screen, "4321", "");
        click(screen, R.id.btn_finance_action2);
        assertShown(screen, "验证码正确：有效");
        type(screen, "13900000000", "换号");
        click(screen, R.id.btn_finance_action3);
        assertShown(screen, "手机号已修改：已换绑");
        String update = find(API + "phone/update/v1");
        assertTrue(update, update.contains("userName=13900000000") && update.contains("path=bind"));
    }

    @Test
    public void payResultsAreLoadedForTheOrder() throws Exception {
        replies.put(API + "pay/aheadInfo/v1", "{\"code\":0,\"data\":{\"orderNo\":\"N8\",\"amount\":\"600\",\"payTime\":\"06-05\"}}");
        replies.put(API + "pay/activeInfo/v1", "{\"code\":0,\"data\":{\"orderNo\":\"N9\",\"amount\":\"200\",\"payTime\":\"06-06\"}}");
        // With ahead=1 the screen loads from aheadInfo, without it from activeInfo; each open
        // builds a separate screen, and find returns the first logged request for each path.
        assertShown(open("app/native/finance/paySuccess?orderNo=N8&ahead=1"), "提前还款成功：N8 600元 06-05");
        assertTrue(find(API + "pay/aheadInfo/v1").contains("orderNo=N8"));
        assertShown(open("app/native/finance/paySuccess?orderNo=N9"), "支付成功：N9 200元 06-06");
        assertTrue(find(API + "pay/activeInfo/v1").contains("orderNo=N9"));
    }

    @Test
    public void paymentDetailIsShown() throws Exception {
        replies.put(API + "payment/detail/v1", "{\"code\":0,\"data\":{\"payId\":\"P1\",\"orderNo\":\"O1\",\"amount\":\"118\","
                + "\"payTime\":\"06-03\",\"status\":\"已付款\"}}");
        // The route's payId is forwarded as the detail request's parameter.
        assertShown(open("app/native/finance/payment/detail?payId=P1"), "付款详情：P1 订单O1 118元 06-03 已付款");
        assertTrue(find(API + "payment/detail/v1").contains("payId=P1"));
    }

    @Test
    public void paymentDetailErrorIsShown() throws Exception {
        replies.put(API + "payment/detail/v1", "{\"code\":5,\"userMsg\":\"无此付款\"}");
        // A failed detail load uses the same failure prefix plus userMsg as the capital list.
        assertShown(open("app/native/finance/payment/detail?payId=P1"), "失败：无此付款");
    }

    @Test
    public void repaymentsAreLoaded() throws Exception {
        replies.put(API + "credit/repayments/v1", "{\"code\":0,\"data\":{\"total\":\"320\",\"repayDate\":\"07-10\"}}");
        // Loaded on opening, with no input or click.
        assertShown(open("app/native/finance/repayments"), "还款信息：待还320元，还款日07-10");
    }

    @Test
    public void withdrawCodeIsSentThenChecked() throws Exception {
        replies.put(API + "allinCode/send/v1", "{\"code\":0,\"data\":true,\"userMsg\":\"已发送\"}");
        replies.put(API + "allinCode/check/v1", "{\"code\":0,\"data\":true,\"userMsg\":\"正确\"}");
        Activity screen = open("app/native/finance/withdraw/code");
        click(screen, R.id.btn_finance_action1);
        assertShown(screen, "验证码已发送：已发送");
        type(screen, "5678", "");
        click(screen, R.id.btn_finance_action2);
        assertShown(screen, "验证通过：正确");
        // The code typed into the first field is sent under the parameter name code.
        assertTrue(find(API + "allinCode/check/v1").contains("code=5678"));
    }

    /**
     * Resolves a route to its real screen: a bare AppCompatActivity serves as navigation context,
     * Router navigates from it, and Robolectric records the started intent instead of launching
     * it. The intent's component class is then built with that same intent, and setup() drives it
     * through the lifecycle to a resumed, visible activity.
     */
    private Activity open(String route) {
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new Router.Builder().url(route).context(from).navigate();
        // Null when navigation started nothing, in which case the next line fails with a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked one so open and its callers need not
            // declare it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Always sets both fields; tests pass an empty string to clear the one a step does not use.
     */
    static void type(Activity screen, String first, String second) {
        ((EditText) screen.findViewById(R.id.et_finance_input1)).setText(first);
        ((EditText) screen.findViewById(R.id.et_finance_input2)).setText(second);
    }

    /**
     * Runs the click listener synchronously; replies arrive later, which is why assertions go
     * through assertShown.
     */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Returns the first logged request whose path matches exactly, since the "?" after the path
     * keeps a longer path from matching. With no match it returns a descriptive string instead of
     * null, so callers never hit a NullPointerException and tests that pass it as the message show
     * the whole log.
     */
    private String find(String path) {
        for (String r : requests) {
            if (r.startsWith(path + "?")) {
                return r;
            }
        }
        return "no request to " + path + " in " + requests;
    }

    private void assertShown(Activity screen, String part) throws InterruptedException {
        String shown = "";
        // Up to 200 rounds, each running the tasks queued on the main looper, collecting all
        // visible text and sleeping 25 ms, so about five seconds at most; it stops as soon as the
        // text appears.
        for (int i = 0; i < 200 && !shown.contains(part); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = texts(screen.getWindow().getDecorView());
            Thread.sleep(25);
        }
        // On failure the message holds everything shown plus every request the server saw.
        assertTrue(shown + " / " + requests, shown.contains(part));
    }

    /**
     * Depth-first walk that collects the text of every TextView, one per line, buttons included;
     * EditTexts are left out so typed input can never satisfy an assertion.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && !(view instanceof EditText)) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
