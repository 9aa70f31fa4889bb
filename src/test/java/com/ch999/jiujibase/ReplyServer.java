package com.ch999.jiujibase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.scorpio.baselib.http.HttpHelper;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test rule: a MockWebServer that the app's host setting points at while a test runs. A request is
 * answered with the reply whose key its path ends with, else with the next enqueued reply (else 404), and is
 * kept as the last request of its path.
 */
public class ReplyServer extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    public final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();

    @Override
    protected void before() throws IOException {
        QueueDispatcher dispatcher = new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getRequestUrl().encodedPath();
                requests.put(path, request);
                for (Map.Entry<String, String> e : replies.entrySet()) {
                    if (path.endsWith(e.getKey())) return new MockResponse().setBody(e.getValue());
                }
                return super.dispatch(request);
            }
        };
        dispatcher.setFailFast(true);
        server.setDispatcher(dispatcher);
        server.start();
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString());
    }

    @Override
    protected void after() {
        System.clearProperty(HttpHelper.HOST_PROPERTY);
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /** Runs the main looper until done holds (5 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
