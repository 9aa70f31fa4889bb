package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ch999.jiujibase.R;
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
public class CaptchaActivityTest {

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

    @Test
    public void captchaLoadsFailsAChecksThenPassesAndLotteryPromptShows() throws Exception {
        replies.bodies.put("/validation/api/image/getCode", "{\"code\":0,\"data\":{\"img\":\"x\"}}");
        replies.bodies.put("/validation/api/image/check", "{\"code\":5001,\"userMsg\":\"角度不对\"}");
        replies.bodies.put("/lottery/share/v3", "{\"code\":0,\"data\":{\"prompt\":\"邀请好友得红包\"}}");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url("app/native/captcha?actCode=xqb1").context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(CaptchaActivity.class, intent).setup().get();
        TextView status = screen.findViewById(R.id.tv_captcha_status);
        TextView prompt = screen.findViewById(R.id.tv_lottery_prompt);

        Replies.await(() -> status.length() > 0 && prompt.length() > 0);
        assertEquals("请拖动滑块，将图片转正", status.getText().toString());
        assertEquals("邀请好友得红包", prompt.getText().toString());

        screen.findViewById(R.id.btn_captcha_check).performClick();
        Replies.await(() -> status.getText().toString().startsWith("验证失败"));
        assertEquals("验证失败：角度不对", status.getText().toString());

        replies.bodies.put("/validation/api/image/check", "{\"code\":0,\"data\":\"ok\"}");
        screen.findViewById(R.id.btn_captcha_check).performClick();
        Replies.await(() -> status.getText().toString().equals("验证通过"));
        assertEquals("验证通过", status.getText().toString());
    }
}
