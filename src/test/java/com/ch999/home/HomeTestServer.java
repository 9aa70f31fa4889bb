/*
 * Test double that serves canned JSON bodies from a local MockWebServer and also acts as the
 * HomeView a presenter reports to. A test queues bodies with reply or replyAt, drives the
 * presenter, waits with awaitCalls, then reads calls and data side by side. The constructor starts
 * the server and points HttpHelper's host property at it, and stop clears that property again.
 * Every callback goes through record, so position i in calls and position i in data always belong
 * to the same callback.
 */
package com.ch999.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.DialogBean;
import com.scorpio.baselib.http.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import view.HomeView;

/**
 * MockWebServer answering by path (a path may be given several replies, used in turn), and a HomeView that
 * records what the presenter reports as "method code fromCache" lines with the data beside them.
 */
class HomeTestServer extends Dispatcher implements HomeView {
    final MockWebServer server = new MockWebServer();
    final Map<String, List<String>> replies = new HashMap<>();
    /**
     * Copy-on-write because dispatch runs on the server's own threads while the test thread reads
     * this list.
     */
    final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Filled in step with data by record, so calls.get(i) labels data.get(i).
     */
    final List<String> calls = new ArrayList<>();
    final List<Object> data = new ArrayList<>();

    HomeTestServer() throws Exception {
        server.setDispatcher(this);
        server.start();
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString());
    }

    void stop() throws Exception {
        System.clearProperty(HttpHelper.HOST_PROPERTY);
        server.shutdown();
    }

    HomeTestServer reply(String path, String body) {
        return replyAt("/web/api/" + path, body);
    }

    HomeTestServer replyAt(String fullPath, String body) {
        // Each call appends, so giving one path two bodies queues them in that order.
        replies.computeIfAbsent(fullPath, k -> new ArrayList<>()).add(body);
        return this;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        // Matched on the exact encoded path with no query string, so a request to "/web/api/x?y=1"
        // gets the bodies given for reply("x", ...).
        List<String> bodies = replies.get(request.getRequestUrl().encodedPath());
        // A path with no bodies gets a 404 with a JSON error body instead of leaving the request
        // unanswered.
        if (bodies == null || bodies.isEmpty()) {
            return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"userMsg\":\"none\"}");
        }
        // The last body of a path is never removed. With bodies A and B, the first request gets A,
        // and the second and every later request get B.
        return new MockResponse().setBody(bodies.size() > 1 ? bodies.remove(0) : bodies.get(0));
    }

    /** Runs the main looper until the condition holds (5 s at most). */
    void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The final idle runs tasks posted by the last callback. await does not fail on timeout,
        // so the caller's own assertion reports a missing call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void awaitCalls(int count) throws InterruptedException {
        // Holds once at least count callbacks arrived; any extra callbacks do not make it fail.
        await(() -> calls.size() >= count);
    }

    private void record(String call, Object value) {
        calls.add(call);
        data.add(value);
    }

    @Override
    public void onSuccess(int code, boolean fromCache, Object value) {
        record("onSuccess " + code + " " + fromCache, value);
    }

    @Override
    public void onFail(int code, String msg) {
        record("onFail " + code, msg);
    }

    @Override
    public void onBargainResult(DialogBean dialog, String link) {
        record("onBargainResult", link);
    }

    @Override
    public void onBargainFail(String msg) {
        record("onBargainFail", msg);
    }

    @Override
    public void onTradeInLoaded(RecycleFloorBean.RankVOBean.TradeInBean tradeIn) {
        record("onTradeInLoaded", tradeIn);
    }

    @Override
    public void onTradeInFail(String msg) {
        record("onTradeInFail", msg);
    }

    @Override
    public void onLocationLoaded(LocationCity locationCity) {
        record("onLocationLoaded", locationCity);
    }

    @Override
    public void onLocationFail() {
        // null is still recorded so that data stays the same length as calls.
        record("onLocationFail", null);
    }

    @Override
    public void onFloorsLoaded(List floors) {
        record("onFloorsLoaded", floors);
    }
}
