/*
 * Tests order requests and presenters one call at a time against MockWebServer. Each test enqueues
 * a single reply, runs one request or presenter method, then calls `await`, which pumps the main
 * looper until the first callback is recorded. It then takes the request the server received and
 * checks its path, query or body. Callbacks land in the shared `calls` list in one of two ways.
 * `recording` builds JSON callbacks that write "succ:" or "error:" entries. `recorder` builds
 * proxies for view interfaces that write "method:[args]". The last test drives a countdown timer
 * directly, without the server.
 */
package com.ch999.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ch999.jiujibase.ReplyServer;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.order.adapter.OrderCountDownTimer;
import com.ch999.order.adapter.OrderDetailStyleAdapter;
import com.ch999.order.model.bean.CancelOrderCheckBean;
import com.ch999.order.model.bean.OrderExpressArriveTimeBean;
import com.ch999.order.model.request.OrderActionRequest;
import com.ch999.order.model.request.OrderInvoiceRequest;
import com.ch999.order.presenter.InvoicePresenter;
import com.ch999.order.presenter.OrderDetailPresenter;
import com.ch999.order.presenter.OrderRequestPresenter;
import com.ch999.order.view.OrderView;
import com.scorpio.baselib.http.callback.HttpCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import invoice.InvoiceView;
import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Order requests and presenters against MockWebServer replies. */
@RunWith(RobolectricTestRunner.class)
public class OrderRequestsTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    private final MockWebServer server = stand.server;
    private Activity activity;
    /**
     * A copy-on-write list, so entries appended by callbacks and reads from the polling loop don't
     * interfere.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void reply(String body) {
        // Replies are handed out in the order they are queued; each test queues exactly one.
        server.enqueue(new MockResponse().setBody(body));
    }

    /** A view that records each call as "method:[args]". */
    private <T> T recorder(Class<T> type) {
        // Every interface method returns null. A method with a primitive return type would throw
        // when called through this proxy. A method with no arguments is recorded as "name:null",
        // because Arrays.toString(null) gives "null".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    calls.add(method.getName() + ":" + Arrays.toString(args));
                    return null;
                }));
    }

    /**
     * Polls for up to 5 s, idling the main looper so posted callbacks run. It returns the first
     * entry, or null if nothing came, which makes a following startsWith throw.
     */
    private String await() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return calls.isEmpty() ? null : calls.get(0);
    }

    private <T> ActivityJsonCallback<T> recording() {
        // A fresh HttpCallback is passed to the base. Only the overridden methods record: success
        // logs "succ:" plus the data, and failure logs the exception message.
        return new ActivityJsonCallback<T>(activity, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                calls.add("error:" + e.getMessage());
            }

            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                calls.add("succ:" + data);
            }
        };
    }

    @Test
    public void cancelCheckPostsSubIdAndTypeAsJson() throws Exception {
        reply("{\"code\":0,\"data\":{}}");
        new OrderActionRequest().checkCancelOrder(activity, "88", "2", this.<CancelOrderCheckBean>recording());
        assertTrue(await().startsWith("succ:"));
        String body = server.takeRequest().getBody().readUtf8();
        // The check is posted as JSON with both values as strings.
        assertTrue(body, body.contains("\"subId\":\"88\"") && body.contains("\"type\":\"2\""));
    }

    @Test
    public void estimateArriveTimeSendsAddressAndCityUnderTheirOwnKeys() throws Exception {
        reply("{\"code\":0,\"data\":{}}");
        // The assertions below tie 7 to addressId and 530102 to areaCode, so the two values must
        // not be swapped on the way to the query.
        new OrderInvoiceRequest().getEstimateArriveTime(activity, "88", 1, 530102, 7, 0,
                new JsonResponseCallback<OrderExpressArriveTimeBean>(activity) {
                    @Override
                    public void onSucc(OrderExpressArriveTimeBean bean, String extra, String msg, int id) {
                        calls.add("succ");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        calls.add("error:" + e.getMessage());
                    }
                });
        assertEquals("succ", await());
        RecordedRequest request = server.takeRequest();
        assertEquals("7", request.getRequestUrl().queryParameter("addressId"));
        assertEquals("530102", request.getRequestUrl().queryParameter("areaCode"));
    }

    @Test
    public void savedInvoiceTitleKeepsPhoneAndBankAccountApart() throws Exception {
        reply("{\"code\":0,\"data\":\"1\",\"userMsg\":\"保存成功\"}");
        new InvoicePresenter(recorder(InvoiceView.class)).submitRise(activity, 0, 1, "Title", "TAX",
                "Addr", "0871", "Bank", "6222", 2, "a@b.c", "139", true);
        // The view receives the presenter's submit code together with the reply's userMsg.
        assertEquals("onSucc:[" + InvoicePresenter.INVOICE_SUBMIT_RISE_CODE + ", 保存成功]", await());
        String body = server.takeRequest().getBody().readUtf8();
        // A form body: the phone and the bank account arrive under separate keys.
        assertTrue(body, body.contains("companyPhone=0871") && body.contains("companyBank=6222"));
        assertTrue(body, body.contains("kind=2") && body.contains("customType=1"));
    }

    @Test
    public void invoiceApplyPostsEachValueUnderItsOwnName() throws Exception {
        reply("{\"code\":0,\"data\":{\"id\":\"INV3\"},\"userMsg\":\"申请成功\"}");
        new InvoicePresenter(recorder(InvoiceView.class)).submitInvoice(activity, "88", 9, "Title", "TAX", "Addr",
                "0871", 1, 5, "Bank", "6222", "a@b.c", "139", 2, 3, 4);
        assertTrue(await().startsWith("onSucc:[" + InvoicePresenter.INVOICE_APPLY_CODE));
        String body = server.takeRequest().getBody().readUtf8();
        // Each JSON pair pins one argument to its field name. Numbers go out unquoted, and ids
        // such as subId go out as strings.
        for (String pair : new String[]{"\"subId\":\"88\"", "\"type\":3", "\"mobile\":\"139\"", "\"email\":\"a@b.c\"",
                "\"companyAddress\":\"Addr\"", "\"companyPhone\":\"0871\"", "\"bankAccount\":\"6222\"",
                "\"openingBank\":\"Bank\"", "\"addressId\":9"}) {
            assertTrue(body, body.contains(pair));
        }
    }

    @Test
    public void invoiceContentFailureReachesOnFail() throws Exception {
        reply("{\"code\":1,\"userMsg\":\"暂无说明\"}");
        new InvoicePresenter(recorder(InvoiceView.class)).loadInvoiceContent(activity, "5", "x@y");
        // A non-zero code reaches onFail with the content code and the userMsg.
        assertEquals("onFail:[" + InvoicePresenter.INVOICE_CONTENT_CODE + ", 暂无说明]", await());
        assertEquals("/web/api/pageContent/query/list/v1", server.takeRequest().getRequestUrl().encodedPath());
    }

    @Test
    public void pickupInfoReachesTheViewOnSuccess() throws Exception {
        reply("{\"code\":0,\"data\":\"到店自提\"}");
        new OrderDetailPresenter(activity, recorder(OrderView.class)).loadPickupInfo(activity, 3, 88);
        assertEquals("onPickupInfo:[到店自提]", await());
        // The second numeric argument, 88, goes out as orderId.
        assertEquals("88", server.takeRequest().getRequestUrl().queryParameter("orderId"));
    }

    @Test
    public void legacyOrderDetailReachesTheDetailView() throws Exception {
        reply("{\"code\":0,\"data\":\"detail\"}");
        new OrderRequestPresenter(recorder(OrderRequestPresenter.OrderDetailView.class))
                .loadDetail(activity, "88", "app", "");
        assertEquals("showData:[detail]", await());
    }

    @Test
    public void countDownKeepsPrefixAndSuffixWhenTheDayPartGoes() {
        TextView text = new TextView(activity);
        SpannableStringBuilder builder = new SpannableStringBuilder("剩余01天01时01分01秒支付");
        // 90,061,000 ms is 1 day (86,400,000) plus 1 h (3,600,000), 1 min (60,000) and 1 s
        // (1,000), which matches the builder's starting text.
        OrderCountDownTimer timer = new OrderCountDownTimer(90_061_000L, "剩余", "支付", builder, text,
                new OrderDetailStyleAdapter());
        // With 5 s left the day part drops out, but the prefix and the suffix stay around the
        // time.
        timer.onTick(5_000L);
        assertEquals("剩余00时00分05秒支付", text.getText().toString());
    }
}
