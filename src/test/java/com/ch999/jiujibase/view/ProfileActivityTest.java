package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.Routers.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final Replies replies = new Replies();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(replies);
        server.start();
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpHelper.HOST_PROPERTY);
        server.shutdown();
    }

    private static TextView openProfile() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url("app/native/profile").context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        return (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theProfileIsCachedAndShownWhenTheServerFails() throws Exception {
        replies.bodies.put("/user/userInfo/v1", "{\"code\":0,\"data\":{\"userName\":\"阿明\"}}");
        TextView name = openProfile();
        Replies.await(() -> name.length() > 0);
        assertEquals("阿明", name.getText().toString());

        replies.bodies.put("/user/userInfo/v1", "{\"code\":500,\"userMsg\":\"busy\"}");
        TextView again = openProfile();
        assertEquals("阿明", again.getText().toString());
    }
}
