/*
 * Robolectric tests of the app's JSON reply handling. Requests go through HttpHelper to the
 * ReplyServer rule's queue, and the tests check what reaches ActivityJsonCallback and
 * JsonResponseCallback: typed payloads, cached copies, error texts, and the screens or dialogs
 * started for special codes. Every callback stores its outcome in result or cached. The local
 * await idles the main looper until result is set, so a test must reset result to null before each
 * further request.
 */
package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.app.Activity;
import com.ch999.jiujibase.ReplyServer;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.callback.HttpCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import config.ApiConfig;
import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ReplyCheckTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    /**
     * With no suffix replies set, each request takes the next enqueued reply in order; fail-fast
     * gives a 404 when the queue is empty.
     */
    private final MockWebServer server = stand.server;
    private Activity activity;
    /**
     * Set by onSucc with the payload or by onError with the message, whichever comes first.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicReference<Object> cached = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    private void get(String path, HttpCallback<?> callback) {
        // Each request is tagged with the activity the test built.
        new HttpHelper().get().url(ApiConfig.getBaseUrl() + path).tag(activity).build().execute(callback);
    }

    /**
     * Returns null if nothing arrived within 5 seconds.
     */
    private Object await() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    private ActivityJsonCallback<List<String>> listCallback(Context context) {
        // Both the success payload and the error message land in result, so a test tells them
        // apart by value.
        return new ActivityJsonCallback<List<String>>(context, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                result.set(data);
            }

            @Override
            public void onCache(Object data, int id) {
                cached.set(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result.set(e.getMessage());
            }
        };
    }

    @Test
    public void payloadReachesTheCallbackAsItsTypeAndIsCachedForTheNextGet() throws Exception {
        reply("{\"code\":0,\"data\":[\"a\",\"b\"],\"userMsg\":\"\"}");
        get("order/list/v1", listCallback(activity));
        assertEquals(List.of("a", "b"), await());
        assertEquals("/web/api/order/list/v1", server.takeRequest().getPath());
        // The first get of a path has nothing cached.
        assertNull(cached.get());

        result.set(null);
        reply("{\"code\":0,\"data\":[\"c\"]}");
        get("order/list/v1", listCallback(activity));
        assertEquals(List.of("c"), await());
        // The second get of the same path delivers the earlier payload through onCache as well as
        // the new one through onSucc.
        assertEquals(List.of("a", "b"), cached.get());
    }

    @Test
    public void statusKeysDecideSuccessOrTheErrorText() throws Exception {
        // "stats" 0 is treated as failure and msg becomes the error text. "Status" 1 with "Data"
        // is treated as success. A body that is not JSON gives the fixed parse-error text.
        reply("{\"stats\":0,\"msg\":\"库存不足\"}");
        get("a", listCallback(activity));
        assertEquals("库存不足", await());

        result.set(null);
        reply("{\"Status\":1,\"Data\":[\"x\"]}");
        get("b", listCallback(activity));
        assertEquals(List.of("x"), await());

        result.set(null);
        reply("not json");
        get("c", listCallback(activity));
        assertEquals("数据解析出错，请稍后再试", await());
    }

    @Test
    public void code1000LogsOutAndOpensLogin() throws Exception {
        reply("{\"code\":1000,\"userMsg\":\"expired\"}");
        get("a", listCallback(activity));
        // Code 1000 ends in an error with fixed text, starts LoginActivity from the tagged
        // activity, and leaves the session logged out.
        assertEquals("鉴别失败，需要重新登录", await());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ch999.user.view.LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(!AppSessionHelper.isLogin());
    }

    private JsonResponseCallback<String> stringCallback() {
        return new JsonResponseCallback<String>(activity) {
            @Override
            public void onSucc(String data, String extra, String msg, int id) {
                result.set(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result.set(e.getMessage());
            }
        };
    }

    @Test
    public void nullDataGivesTheServersMessageAndCode1000StillLogsOut() throws Exception {
        // With null data, a non-zero code yields the server's userMsg as the error; code 1000
        // still yields the fixed text and starts login.
        reply("{\"code\":5,\"data\":null,\"userMsg\":\"余额不足\"}");
        get("a", stringCallback());
        assertEquals("余额不足", await());

        result.set(null);
        reply("{\"code\":1000,\"data\":null,\"userMsg\":\"expired\"}");
        get("b", stringCallback());
        assertEquals("鉴别失败，需要重新登录", await());
        assertEquals(com.ch999.user.view.LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyRequestCarriesTheAppsHeaders() throws Exception {
        // The stored city must go out as the City header, next to the Platform and Device headers.
        config.AppPrefs.putString("City", "深圳");
        reply("{\"code\":0,\"data\":\"x\"}");
        get("a", stringCallback());
        okhttp3.mockwebserver.RecordedRequest request = server.takeRequest();
        assertEquals("深圳", request.getHeaders().get("City"));
        assertTrue(request.getHeader("Platform").startsWith("Android/"));
        assertNotNull(request.getHeader("Device"));
    }

    @Test
    public void code1003OpensSafeVerifyAnd1004ShowsTheServersDialog() throws Exception {
        // The same callback object is reused for both requests.
        JsonResponseCallback<String> callback = stringCallback();
        reply("{\"code\":1003,\"msg\":\"verify\"}");
        get("a", callback);
        // Code 1003 gives its own error text and starts UserPasswordActivity.
        assertEquals("需要账号验证", await());
        assertEquals(com.ch999.user.view.UserPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        result.set(null);
        // The dialog field is itself a JSON string holding the title and content.
        reply("{\"code\":1004,\"dialog\":\"{\\\"title\\\":\\\"提示\\\",\\\"content\\\":\\\"账号受限\\\"}\"}");
        get("b", callback);
        // The first take returns the earlier request "a", which no one has taken yet; the second
        // blocks until "b" arrives.
        server.takeRequest();
        server.takeRequest();
        // Idles up to 100 times at 10 ms until a dialog shows.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(ShadowDialog.getLatestDialog());
        // Code 1004 shows the dialog without calling onSucc or onError, so result stays null.
        assertNull(result.get());
    }
}
