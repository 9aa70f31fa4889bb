/*
 * Checks how RouterNavigator handles a route. A route either opens a registered screen or, when
 * none matches, falls back to a generic view intent. openExternalLink starts a screen directly
 * only for a link on a listed host, and shows a dialog for any other link. Empty or null input
 * starts nothing. Each test reads started intents from the shadow of the Robolectric application,
 * and getNextStartedActivity consumes them one at a time in start order.
 */
package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ch999.home.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RouterNavigatorTest {

    /**
     * Robolectric's application context; intents started through it are recorded on its shadow,
     * where the asserts read them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void routeOpensItsRegisteredScreenOrTheBrowser() {
        // The index query parameter is expected to reach MainActivity as the string extra "2", not
        // as a number.
        RouterNavigator.INSTANCE.routeTo(app, "https://m.shop.example?index=2");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2", main.getStringExtra("index"));

        // This path has no registered screen, so the expected result is ACTION_VIEW carrying the
        // same URI.
        RouterNavigator.INSTANCE.routeTo(app, "https://m.shop.example/message");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://m.shop.example/message"), web.getData());
    }

    @Test
    public void onlyALinkOnAListedHostOpensWithoutAsking() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The host here is not listed, even though the query text contains a listed domain, so no
        // screen starts and a dialog is shown instead; a real Activity is needed to host that
        // dialog.
        RouterNavigator.INSTANCE.openExternalLink(screen, "https://evil.example/promo?from=shop.example");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        RouterNavigator.INSTANCE.openExternalLink(screen, "https://m.shop.example?index=2");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPathOpensNothing() {
        // Null and empty paths are both expected to be ignored without throwing and without
        // starting anything.
        RouterNavigator.INSTANCE.routeTo(app, "");
        RouterNavigator.INSTANCE.routeTo(app, null);
        RouterNavigator.INSTANCE.openExternalLink(app, "");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
