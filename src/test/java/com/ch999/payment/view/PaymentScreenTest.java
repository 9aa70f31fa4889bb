/*
 * Opens the payment screen through its route with order extras, then clicks its buttons and reads
 * its result text to check what each payment path sends and shows. A ReplyServer rule answers
 * requests by path from the replies map and records each request in the requests map, so a test
 * sets replies before the click that needs them and inspects requests afterwards. The screen
 * writes each outcome as a line into the cart_result text view, which await polls while running
 * the main looper. Pay results of two static payment plugins are set per test and reset after
 * each, so one test's answer does not leak into the next.
 */
package com.ch999.payment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ch999.jiujibase.ReplyServer;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import io.github.mayubao.pay_library.PayAPI;
import com.scorpio.mylib.Routers.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/** The payment screen opened by route, against replies per path and the UnionPay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreenTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    /**
     * Both maps are the rule's own, keyed by request path, so entries put here are seen by the
     * server.
     */
    private final Map<String, String> replies = stand.replies;
    private final Map<String, RecordedRequest> requests = stand.requests;
    private PaymentActivity screen;

    @Before
    public void setUp() throws Exception {
        // Two payment methods are offered; only the second is flagged unionPay, which decides the
        // pay route the screen takes for it.
        replies.put("/web/api/order/otherPaymentMethod/v6", "{\"code\":0,\"data\":{\"price\":\"99\",\"payments\":[{\"name\":\"支付宝\",\"payTypeCode\":\"ALI_APP\",\"channelConfigId\":3},"
                + "{\"name\":\"云闪付\",\"payTypeCode\":\"ALI_APP\",\"channelConfigId\":4,\"unionPay\":true}]},\"dialog\":\"请尽快支付\"}");
        // A plain activity only serves as the context for the router; the navigation is captured
        // as an intent rather than launched.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url("app/native/payment").context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Confirms the route resolves to the payment screen before extras are added to the same
        // intent.
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        // price and balance are strings with decimals and coin is a whole number, so the tests can
        // check how each is reformatted on the way out.
        intent.putExtra("type", "1").putExtra("id", "5").putExtra("price", "2057.50").putExtra("balance", "100.25").putExtra("invoiceTitle", "某公司")
                .putExtra("coin", "2");
        screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // These answers are static, so they are reset to unpaid after every test.
        UnifyPayPlugin.answerPaid(false);
        PayAPI.answerPaid(false);
    }

    /**
     * Waits up to five seconds for the result text to contain the line, idling the main looper
     * every 10 ms so posted UI updates run.
     */
    private void await(String line) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!((android.widget.TextView) screen.findViewById(com.ch999.jiujibase.R.id.cart_result)).getText().toString().contains(line) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String text = ((android.widget.TextView) screen.findViewById(com.ch999.jiujibase.R.id.cart_result)).getText().toString();
        // The full text is the failure message, so a timeout shows what the screen printed
        // instead.
        assertTrue(text, text.contains(line));
    }

    @Test
    public void paymentMethodsShowTheirDialogAndSendCoinAndBalanceInPlace() throws Exception {
        await("methods 99 请尽快支付\n支付宝 ALI_APP 3");
        // The price extra "2057.50" is sent as "2057.5", so it passes through a number before
        // going into the query.
        assertEquals("2057.5", requests.get("/web/api/order/otherPaymentMethod/v6").getRequestUrl().queryParameter("price"));
        replies.put("/web/api/order/paymentMethod/v7", "{\"code\":0,\"data\":{}}");
        click("methods by coin");
        long end = System.currentTimeMillis() + 5000;
        // This waits only for the request to reach the server, which happens off the main thread,
        // so the looper is not idled here.
        while (!requests.containsKey("/web/api/order/paymentMethod/v7") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        okhttp3.HttpUrl url = requests.get("/web/api/order/paymentMethod/v7").getRequestUrl();
        assertEquals("100.25", url.queryParameter("balance"));
        // The balance keeps its given text while coin "2" goes out as "2.0".
        assertEquals("2.0", url.queryParameter("coin"));
    }

    /**
     * Clicks every button in cart_buttons whose label matches exactly; with no match nothing
     * happens and the next await times out.
     */
    private void click(String label) {
        android.widget.LinearLayout buttons = screen.findViewById(com.ch999.jiujibase.R.id.cart_buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((android.widget.Button) buttons.getChildAt(i)).getText().toString().equals(label)) {
                buttons.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void buttonsPayByBalanceSaveTheInvoiceAndOpenTheMiniProgram() throws Exception {
        replies.put("/web/api/order/paymentByCoinOrBalance/v1", "{\"code\":0,\"data\":\"ok\",\"userMsg\":\"12:00\"}");
        replies.put("/web/api/order/saveSubInvoiceInfo/v1", "{\"code\":0,\"data\":\"saved\"}");
        replies.put("/web/api/order/helpPay/v1", "{\"code\":0,\"data\":{\"productName\":\"手机\",\"price\":\"3999\",\"nickName\":\"小王\"}}");
        click("help pay");
        // The help-pay line is built from the reply's product name, price and nick name, in that
        // order.
        await("help pay 手机 3999 小王");
        click("balance pay");
        // After "paid" the screen shows the reply's userMsg, here "12:00".
        await("paid 12:00");
        String paid = requests.get("/web/api/order/paymentByCoinOrBalance/v1").getBody().readUtf8();
        assertTrue(paid, paid.contains("balance=100.25") && paid.contains("coin=2.0"));
        click("invoice");
        await("invoice true saved");
        // The invoice title comes from the invoiceTitle extra and is sent as JSON, unlike the form
        // body of the balance payment.
        assertTrue(requests.get("/web/api/order/saveSubInvoiceInfo/v1").getBody().readUtf8().contains("\"title\":\"某公司\""));
        click("mini program");
        await("mini program false");
    }

    @Test
    public void eachMethodPaysThroughItsPayUrlAndThePayStandInsAnswerUnpaid() throws Exception {
        replies.put("/web/api/order/getPayUrl/v2", "{\"code\":0,\"data\":\"pay-data\"}");
        // Waiting for the methods line makes sure the pay buttons exist before clicking one.
        await("methods 99");
        click("pay 云闪付");
        // The plugin answers unpaid by default, so the first attempt reports false.
        await("union pay false");
        String body = requests.get("/web/api/order/getPayUrl/v2").getBody().readUtf8();
        // Here the price keeps its original text "2057.50", and sub_id carries the id extra;
        // channelConfigId 4 identifies the chosen method.
        assertTrue(body, body.contains("\"sub_id\":\"5\"") && body.contains("\"price\":\"2057.50\"") && body.contains("\"channelConfigId\":4"));
        // A payment record request is also sent for the same click, carrying the pay type code.
        assertTrue(requests.get("/web/api/order/recordUserPayment/v2").getBody().readUtf8().contains("payTypeCode"));
        UnifyPayPlugin.answerPaid(true);
        click("pay 云闪付");
        await("union pay true");
        // With this answer the other plugin's payment ends in a failure toast instead of a result
        // line, so the loop below polls the latest toast.
        PayAPI.answerWith("6001");
        click("pay 支付宝");
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
