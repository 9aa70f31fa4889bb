/*
 * Runs each test against a local MockWebServer whose dispatcher logs every request and answers it
 * from the replies map by path. It points HttpHelper at that server through a system property, so
 * setUp must run before any screen is opened. Tests fill replies, open a screen by route with
 * open, drive it with type, click or waitFor, and then inspect the log through find. tearDown
 * clears the property and stops the server.
 */
package com.ch999.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.Routers.Router;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Opens the account screens by route against a MockWebServer that answers each path with its reply.
 */
public abstract class AccountScreenTestBase {

    protected MockWebServer server;
    /**
     * Keyed by encoded path only, so one reply serves every query string sent to that path; tests
     * may add entries mid-test because the dispatcher reads the map on each request.
     */
    protected final Map<String, String> replies = new HashMap<>();
    /**
     * Copy-on-write because the dispatcher appends from the server thread while tests iterate on
     * the test thread.
     */
    protected final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Each log entry is path, '?', query and body, e.g. "/a?x=1 phone=1"; with no
                // query the query part reads "null", which still keeps the "path?" prefix that
                // find matches on.
                String path = request.getRequestUrl().encodedPath();
                requests.add(path + "?" + request.getRequestUrl().query() + " " + request.getBody().readUtf8());
                return reply(path);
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

    /** The answer to a request for path: its reply, else 404. */
    protected MockResponse reply(String path) {
        String body = replies.get(path);
        // A path with no registered reply gets a 404, which is how tests make a download or call
        // fail.
        return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
    }

    /**
     * Launches a bare host activity, lets Router turn the route into a started Intent from it,
     * then builds and sets up the activity class that Intent names, passing the Intent so its data
     * reaches the screen. If the route starts nothing, getNextStartedActivity gives null and the
     * call throws.
     */
    protected static Activity open(String route) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url(route).context(from).navigate();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the button and waits until the info view shows something new. */
    protected static String click(Activity screen, int button, int info) throws InterruptedException {
        // Clearing the info view first makes any new text the signal that the reply has been
        // handled.
        TextView tv = screen.findViewById(info);
        tv.setText("");
        screen.findViewById(button).performClick();
        // Idles the main looper so posted callbacks run, sleeping 25 ms between tries, for at most
        // 200 tries (about 5 s); on timeout it returns an empty string rather than failing.
        for (int i = 0; i < 200 && tv.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return tv.getText().toString();
    }

    /**
     * Returns the first logged request to path; the '?' in the prefix stops "/a" from matching
     * "/ab". When none is found the returned message names the path and the whole log, so a
     * following contains check fails with that log in view.
     */
    protected String find(String path) {
        for (String r : requests) {
            if (r.startsWith(path + "?")) {
                return r;
            }
        }
        return "no request to " + path + " in " + requests;
    }

    /**
     * Polls the whole window's text until it holds every part, up to 200 rounds of 25 ms, and
     * returns the last text seen either way so callers can still assert on it.
     */
    protected static String waitFor(Activity screen, String... parts) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = texts(screen.getWindow().getDecorView());
            boolean all = true;
            for (String part : parts) {
                all &= shown.contains(part);
            }
            if (all) {
                break;
            }
            Thread.sleep(25);
        }
        return shown;
    }

    /**
     * Depth-first, one line per TextView; buttons and edit texts are included because they extend
     * TextView.
     */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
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
