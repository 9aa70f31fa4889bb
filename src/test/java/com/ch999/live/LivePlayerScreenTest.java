/*
 * Drives the live player screen under Robolectric against replies kept per request path. Each test
 * fills the replies, opens the screen by routing from a plain host activity, and waits until the
 * screen's log, action row or chat shows the expected text. It then checks what was rendered and
 * the requests that were recorded. `reply` wraps data in a code-0 envelope under the live API
 * prefix. Replies that need another code or extra top-level fields go straight into `replies`.
 * `open` builds LivePlayerActivity from the intent the router started, so the route's query values
 * reach the screen through that intent.
 */
package com.ch999.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.ReplyServer;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.live.view.LivePlayerActivity;
import com.scorpio.mylib.Routers.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The live room opened by route, against replies per path. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerScreenTest {

    /**
     * Prefix shared by the live endpoints. Replies and request lookups both use API + path, so a
     * key matches the path the server sees.
     */
    private static final String API = "/web/api/live/";
    @Rule
    public final ReplyServer stand = new ReplyServer();
    /**
     * These fields are declared after `stand`, so the rule already exists when their initializers
     * copy out its server and maps.
     */
    private final MockWebServer server = stand.server;
    private final Map<String, String> replies = stand.replies;
    private final Map<String, RecordedRequest> requests = stand.requests;

    /**
     * For example, reply("isLiving/v1", "true") stores {"code":0,"data":true} under
     * /web/api/live/isLiving/v1. The data is pasted in raw, so a string value must bring its own
     * quotes, as at the question submit reply.
     */
    private void reply(String path, String data) {
        replies.put(API + path, "{\"code\":0,\"data\":" + data + "}");
    }

    /**
     * The router starts its target from a throwaway host. getNextStartedActivity hands back that
     * intent. The assertion fails early if the route resolves to another screen.
     */
    private Activity open(String route) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url(route).context(main).navigate();
        // This is null if the router started nothing, and the next line then throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Matches a button in live_actions by its exact label. Every child is cast to Button. A
     * missing label throws an AssertionError naming it, so calling this without clicking serves as
     * a presence check.
     */
    private static Button action(Activity screen, String label) {
        LinearLayout actions = screen.findViewById(R.id.live_actions);
        for (int i = 0; i < actions.getChildCount(); i++) {
            Button button = (Button) actions.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                return button;
            }
        }
        throw new AssertionError("no action " + label);
    }

    /**
     * Gives one reply for each endpoint the room loads on start. The anchor replies use different
     * nick names so each log line can be traced to the request that fed it.
     */
    private void roomReplies() {
        reply("isLiving/v1", "true");
        reply("currentAnchor/v1", "{\"staffId\":7,\"nickName\":\"小九\"}");
        reply("anchorInfo/list/v1", "[{\"staffId\":7,\"nickName\":\"小九(列表)\"}]");
        reply("anchorInfo/v1", "{\"staffId\":7,\"nickName\":\"小九(详情)\"}");
        reply("anchorStatus/v1", "true");
        reply("onlineCount/v1", "{\"count\":120}");
        reply("room/onlineCount/v1", "{\"count\":121}");
        reply("follow/state/v1", "false");
        // Written whole because the dialog object sits beside data, outside the envelope that
        // `reply` builds.
        replies.put(API + "coupons/v1", "{\"code\":0,\"data\":[{\"code\":\"C1\",\"title\":\"满100减10\"}],"
                + "\"dialog\":{\"title\":\"新人礼包\",\"confirmLink\":\"app/native/coupons\"}}");
        reply("notices/v1", "[{\"id\":\"n1\",\"title\":\"周年抽奖\"}]");
        reply("questions/v1", "[{\"uqid\":\"q1\",\"type\":\"2\",\"question\":\"有现货吗\"}]");
        reply("advPictures/v1", "[{\"imagePath\":\"a.png\"}]");
        // A non-zero code, so the screen's failure path has to put msg "活动未开始" into the log.
        replies.put(API + "lottery/chance/v1", "{\"code\":5,\"msg\":\"活动未开始\"}");
        reply("products/v1", "{\"list\":[{\"productName\":\"手机 X\"}]}");
        reply("limitCoupon/v1", "{\"couponId\":\"L1\",\"title\":\"限时5折\"}");
    }

    @Test
    public void theRoomShowsWhatItLoadsAndAFailure() throws Exception {
        roomReplies();
        Activity screen = open("app/native/live?liveId=3&staffId=7&couponId=L1");
        String[] lines = {"直播中", "当前主播: 小九", "主播: 小九(列表)", "主播: 小九(详情)", "主播在线", "在线 120 人",
                "在线 121 人", "新人礼包", "广告: a.png", "活动未开始", "商品: 手机 X"};
        // Replies arrive in any order, so the test waits for all five buttons and every expected
        // line together.
        ReplyServer.await(() -> ((LinearLayout) screen.findViewById(R.id.live_actions)).getChildCount() == 5
                && java.util.Arrays.stream(lines).allMatch(text(screen, R.id.live_log)::contains));

        String log = text(screen, R.id.live_log);
        for (String line : lines) {
            assertTrue(line + " in " + log, log.contains(line));
        }
        // The follow state reply is false, so the follow button stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.live_follow).getVisibility());
        action(screen, "领券: 满100减10");
        action(screen, "抽奖: 周年抽奖");
        action(screen, "有现货吗");
        action(screen, "限时券: 限时5折");
        action(screen, "想了解: 手机 X");
        // The staffId 7 from the route is forwarded as a query value on the online count request.
        assertEquals("7", requests.get(API + "onlineCount/v1").getRequestUrl().queryParameter("staffId"));
    }

    @Test
    public void theRoomsActionsReachTheScreen() throws Exception {
        roomReplies();
        reply("follow/v1", "true");
        reply("question/submit/v1", "\"有现货，今天发货\"");
        // This endpoint lies outside the live prefix, so its full path is given.
        replies.put("/web/api/products/getCouponCode/v1", "{\"code\":0,\"msg\":\"领取成功\",\"data\":\"CODE-1\"}");
        reply("lottery/draw/v1", "{\"prizeName\":\"耳机\"}");
        reply("limitCoupon/receive/v1", "{\"message\":\"已领取限时券\"}");
        // shareUser=u9 is checked later in the lottery draw body.
        Activity screen = open("app/native/live?liveId=3&staffId=7&couponId=L1&shareUser=u9");
        ReplyServer.await(() -> ((LinearLayout) screen.findViewById(R.id.live_actions)).getChildCount() == 5);

        screen.findViewById(R.id.live_follow).performClick();
        action(screen, "有现货吗").performClick();
        action(screen, "领券: 满100减10").performClick();
        action(screen, "抽奖: 周年抽奖").performClick();
        action(screen, "限时券: 限时5折").performClick();
        // Waits until all five click results are in the log, since their replies come back
        // independently.
        ReplyServer.await(() -> text(screen, R.id.live_log).contains("已领取限时券") && text(screen, R.id.live_log).contains("中奖: 耳机")
                && text(screen, R.id.live_log).contains("领取成功") && text(screen, R.id.live_log).contains("提问: 有现货，今天发货")
                && text(screen, R.id.live_log).contains("已关注"));

        // After a successful follow the button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.live_follow).getVisibility());
        String question = requests.get(API + "question/submit/v1").getBody().readUtf8();
        // The submitted form carries the type and uqid of the question from the questions reply.
        assertTrue(question, question.contains("type=2") && question.contains("uqid=q1"));
        String draw = requests.get(API + "lottery/draw/v1").getBody().readUtf8();
        // The draw carries the id of notice n1 together with the route's shareUser.
        assertTrue(draw, draw.contains("noticeId=n1") && draw.contains("shareUser=u9"));
    }

    @Test
    public void aChatMessageShowsOnlyOnceCheckedWithThePhoneDigitsMasked() throws Exception {
        // An 11-digit run sits inside the user name. It is expected in the chat as 138****5678,
        // keeping the first three and the last four digits.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication())
                .update("username", "小明13812345678");
        replies.put(API + "checkMessage/v1", "{\"code\":0,\"data\":true}");
        Activity screen = open("app/native/live?liveId=3&staffId=7");
        EditText input = screen.findViewById(R.id.live_input);
        InputMethodManager keyboard = screen.getSystemService(InputMethodManager.class);
        input.performClick();
        // Tapping the input is expected to raise the soft keyboard.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        input.setText("你好");
        screen.findViewById(R.id.live_send).performClick();
        ReplyServer.await(() -> !text(screen, R.id.live_chat).isEmpty());
        // A line is "name: text" followed by a newline, and sending hides the keyboard again.
        assertEquals("小明138****5678: 你好\n", text(screen, R.id.live_chat));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        replies.put(API + "checkMessage/v1", "{\"code\":0,\"data\":false}");
        input.setText("广告");
        // The request count is taken before sending, so the next wait knows the check request went
        // out.
        int sent = server.getRequestCount();
        screen.findViewById(R.id.live_send).performClick();
        ReplyServer.await(() -> server.getRequestCount() > sent);
        // After the rejected check, the test waits 300 ms more so that a late append would have
        // time to show before the negative assertion.
        long end = System.currentTimeMillis() + 300;
        ReplyServer.await(() -> System.currentTimeMillis() > end);
        assertFalse(text(screen, R.id.live_chat).contains("广告"));
    }
}
