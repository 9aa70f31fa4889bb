package com.ch999.jiujibase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The start command (see README, "Start"): runs the app against the stand-in back end and prints what its
 * screen shows and the requests the stand-in got. Not a test; its name keeps it out of the normal test run.
 * -Dtype=name=text,... fills the fields with that hint or id name; -Dclick=text,... then clicks the views with that
 * text, each followed by a wait for its replies; the latest toast and dialog are printed with the screen.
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
        run();
        View root = screen.getWindow().getDecorView();
        for (String typed : list("type")) {
            String name = typed.substring(0, typed.indexOf('='));
            EditText field = find(root, EditText.class, v -> name.equals(String.valueOf(v.getHint()))
                    || v.getId() != View.NO_ID && name.equals(v.getResources().getResourceEntryName(v.getId())));
            field.setText(typed.substring(typed.indexOf('=') + 1));
        }
        for (String label : list("click")) {
            find(root, TextView.class, v -> label.contentEquals(v.getText())).performClick();
            run();
        }

        System.out.println("==== screen " + screen.getClass().getName());
        printTexts(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("==== toast\n" + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.getWindow() != null) {
            System.out.println("==== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        System.out.println("==== requests the stand-in got: " + server.getRequests().size());
        for (String request : server.getRequests()) {
            System.out.println(request);
        }
    }

    /** Lets the app's replies arrive for a few seconds. */
    private static void run() throws InterruptedException {
        long end = System.currentTimeMillis() + RUN_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The comma-separated values of a system property, in order. */
    private static List<String> list(String property) {
        String value = System.getProperty(property, "");
        return value.isEmpty() ? List.of() : Arrays.asList(value.split(","));
    }

    /** The first shown view of the type that matches, depth first. */
    private static <T extends View> T find(View view, Class<T> type, Predicate<T> match) {
        if (view.isShown() && type.isInstance(view) && match.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view.getRootView() == view) {
            throw new IllegalArgumentException("no " + type.getSimpleName() + " on the screen matches");
        }
        return null;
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
