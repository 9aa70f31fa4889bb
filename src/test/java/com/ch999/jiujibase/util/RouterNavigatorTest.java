package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ch999.home.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import router.RouterPaths;

@RunWith(RobolectricTestRunner.class)
public class RouterNavigatorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void routeOpensItsRegisteredScreenOrTheBrowser() {
        RouterNavigator.INSTANCE.routeTo(app, "https://m.shop.example?index=2");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2", main.getStringExtra("index"));

        RouterNavigator.INSTANCE.routeTo(app, "https://m.shop.example/message");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://m.shop.example/message"), web.getData());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("ppid", "42");
        RouterNavigator.INSTANCE.routeWithBundleForResult(activity, RouterPaths.MAIN, bundle, 7);
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals("42", forResult.intent.getStringExtra("ppid"));
    }

    @Test
    public void routeWithParamsKeepsIntsAndStringsAndTextsTheRest() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("count", 3);
        params.put("name", "phone");
        params.put("flag", true);
        params.put("price", 1.5);
        RouterNavigator.INSTANCE.routeWithParams(app, RouterPaths.MAIN, params);
        Bundle extras = shadowOf(app).getNextStartedActivity().getExtras();
        assertEquals(3, extras.get("count"));
        assertEquals("phone", extras.get("name"));
        assertEquals("true", extras.get("flag"));
        assertEquals("1.5", extras.get("price"));
    }

    @Test
    public void externalLinkAsksFirstUnlessItsHostIsListed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RouterNavigator.INSTANCE.openExternalLink(activity, "https://m.shop.example/?index=1");
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        RouterNavigator.INSTANCE.openExternalLink(activity, "https://other.example/page");
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://other.example/page"), web.getData());
    }

    @Test
    public void emptyPathOpensNothing() {
        RouterNavigator.INSTANCE.routeTo(app, "");
        RouterNavigator.INSTANCE.routeTo(app, null);
        RouterNavigator.INSTANCE.openExternalLink(app, "");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
