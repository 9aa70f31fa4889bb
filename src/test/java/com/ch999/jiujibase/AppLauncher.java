package com.ch999.jiujibase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch999.home.view.MainActivity;
import com.ch999.stub.server.StandInServer;
import com.scorpio.mylib.Routers.Router;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start command (see README, "Start"): runs the app against the stand-in back end and prints what its
 * screen shows and the requests the stand-in got. Not a test; its name keeps it out of the normal test run.
 * <pre>mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dreplies=stubs/replies [-Droute=...]</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private static final long RUN_MILLIS = 3000;

    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        String replies = System.getProperty("replies", "");
        if (replies.isEmpty()) {
            throw new IllegalArgumentException("give the reply files' folder: -Dreplies=<folder>");
        }
        server = new StandInServer(new File(replies));
        server.start(0);
        System.setProperty("app.host", "http://127.0.0.1:" + server.getPort());
        System.out.println("stand-in on " + System.getProperty("app.host") + ", replies from " + replies);
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        String route = System.getProperty("route", "");
        if (!route.isEmpty()) {
            screen = openRoute(screen, route);
        }
        long end = System.currentTimeMillis() + RUN_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("==== screen " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        System.out.println("==== requests the stand-in got: " + server.getRequests().size());
        for (String request : server.getRequests()) {
            System.out.println(request);
        }
    }

    /** Opens the route through the app's router from the main screen, and starts the screen it asks for. */
    private static Activity openRoute(Activity main, String route) {
        new Router.Builder().setPath(route).setContext(main).navigate();
        Intent next = shadowOf(main).getNextStartedActivity();
        ComponentName screen = next == null ? null : next.resolveActivity(main.getPackageManager());
        if (screen == null) {
            return main;
        }
        try {
            return Robolectric.buildActivity(Class.forName(screen.getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
