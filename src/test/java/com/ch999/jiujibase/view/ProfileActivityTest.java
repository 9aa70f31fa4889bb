/*
 * Checks that ProfileActivity shows the user name from the server and keeps it. A second opening
 * then shows the saved name at once, even when the server answers with an error whose userMsg
 * appears as a toast. The saved name must outlive the first activity instance within the test.
 */
package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch999.jiujibase.ReplyServer;
import com.scorpio.mylib.Routers.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    private final Map<String, String> replies = stand.replies;

    /**
     * Routes to the profile screen and returns its content root, which is expected to be a single
     * TextView.
     */
    private static TextView openProfile() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url("app/native/profile").context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        return (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theProfileIsCachedAndShownWhenTheServerFails() throws Exception {
        replies.put("/user/userInfo/v1", "{\"code\":0,\"data\":{\"userName\":\"阿明\"}}");
        TextView name = openProfile();
        ReplyServer.await(() -> name.length() > 0);
        assertEquals("阿明", name.getText().toString());

        replies.put("/user/userInfo/v1", "{\"code\":500,\"userMsg\":\"busy\"}");
        TextView again = openProfile();
        // Checked without waiting, so the name must come from the earlier successful response, not
        // from the failing request.
        assertEquals("阿明", again.getText().toString());
        // The error arrives as a toast only after the failing request completes, so this waits for
        // it.
        ReplyServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }
}
