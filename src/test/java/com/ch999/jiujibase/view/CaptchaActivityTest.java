/*
 * Drives CaptchaActivity against canned HTTP replies from the ReplyServer rule. First the image
 * loads and a lottery prompt shows. Then a check fails with the server's message and the image
 * reloads, and a second check passes. Replies are looked up by request path in the rule's map, so
 * replacing an entry mid-test changes what the next matching request receives. Each step waits
 * with ReplyServer.await because the screen changes only after its network calls return.
 */
package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.ReplyServer;
import com.scorpio.mylib.Routers.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class CaptchaActivityTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    /**
     * Field initializers run in declaration order, so stand already exists when its replies map is
     * read here.
     */
    private final Map<String, String> replies = stand.replies;

    /**
     * Base64 image data returned by the getCode reply; the assertion below expects the decoded
     * bitmap to be 2 pixels wide.
     */
    private static final String PNG_2X3 =
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAEElEQVR4nGP4z8AARAwoFABE0AX7pM/egAAAAABJRU5ErkJggg==";

    @Test
    public void captchaLoadsFailsAChecksThenPassesAndLotteryPromptShows() throws Exception {
        replies.put("/validation/api/image/getCode", "{\"code\":0,\"data\":{\"img\":\"" + PNG_2X3 + "\"}}");
        replies.put("/validation/api/image/check", "{\"code\":5001,\"userMsg\":\"角度不对\"}");
        replies.put("/lottery/share/v3", "{\"code\":0,\"data\":{\"prompt\":\"邀请好友得红包\"}}");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent comes from navigating through the router, so actCode is parsed from the route
        // the same way it is in the app.
        new Router.Builder().url("app/native/captcha?actCode=xqb1").context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(CaptchaActivity.class, intent).setup().get();
        TextView status = screen.findViewById(R.id.tv_captcha_status);
        TextView prompt = screen.findViewById(R.id.tv_lottery_prompt);

        ReplyServer.await(() -> status.length() > 0 && prompt.length() > 0);
        assertEquals("请拖动滑块，将图片转正", status.getText().toString());
        assertEquals("邀请好友得红包", prompt.getText().toString());
        ImageView image = screen.findViewById(R.id.iv_captcha);
        ReplyServer.await(() -> image.getDrawable() != null);
        assertEquals(2, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        screen.findViewById(R.id.btn_captcha_check).performClick();
        ReplyServer.await(() -> status.getText().toString().startsWith("验证失败"));
        // Clearing the drawable lets the next await see that a failed check loads a new image,
        // instead of passing on the old one.
        image.setImageDrawable(null);
        ReplyServer.await(() -> image.getDrawable() != null);
        assertEquals("验证失败：角度不对", status.getText().toString());

        // Replacing the check reply makes the next click succeed without rebuilding the screen.
        replies.put("/validation/api/image/check", "{\"code\":0,\"data\":\"ok\"}");
        screen.findViewById(R.id.btn_captcha_check).performClick();
        ReplyServer.await(() -> status.getText().toString().equals("验证通过"));
        assertEquals("验证通过", status.getText().toString());
    }
}
