/*
 * Robolectric tests that open the messaging and message-center screens through the router, press
 * their labelled action buttons, and check three things: the text the screens append to their log
 * view, the requests the mock server received, and what reached the local conversation and peer
 * message stores. open routes from a plain activity and builds whichever activity the router
 * started. click finds a button in the im_actions container by its label. waitFor polls the log
 * while idling the main looper. Replies come either from the rule's queue, used in request order,
 * or from its path-suffix map when one screen sends many requests.
 */
package com.ch999.imjiuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.db.model.Conversation;
import com.beetle.bauhinia.db.model.ConversationDB;
import com.ch999.imjiuji.view.IMChatActivity;
import com.ch999.imjiuji.view.IMConversationListActivity;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.ReplyServer;
import com.ch999.jiujibase.util.SdkFileStorage;
import com.ch999.jiujibase.util.StorageType;
import com.ch999.msgcenter.view.ReceivedMessageListActivity;
import com.scorpio.mylib.Routers.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IMScreensTest {

    /**
     * The rule points the app's host at a fresh mock server for each test and clears it
     * afterwards.
     */
    @Rule
    public final ReplyServer stand = new ReplyServer();
    /**
     * Replies enqueued here are used only when no suffix key in stand.replies matches the request
     * path.
     */
    private final MockWebServer server = stand.server;

    @Test
    public void conversationListStoresEachConversationWithItsMillisecondTime() throws Exception {
        // One conversation whose time arrives as a string of milliseconds and whose top flag is
        // true; the flag is expected back as state 1.
        server.enqueue(json("{\"code\":0,\"data\":[{\"targetUid\":\"42\",\"nickname\":\"小九\",\"top\":true,"
                + "\"lastMsgUpdateTime\":\"1765000000000\",\"lastMsgContent\":{\"type\":1}}]}"));
        Activity screen = open("app/native/im/conversations", new Bundle(), IMConversationListActivity.class);

        // Waits up to 5 seconds and returns null if no request arrived in that time.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/imservice/api/imSession/newIM/list/v1", request.getRequestUrl().encodedPath());
        // The line joins the nickname with the text for content type 1, so it appears only after
        // the reply was parsed and shown.
        waitFor(screen, "小九：[图片]");
        // Looked up by the uid that came as the string "42" in the reply.
        Conversation stored = ConversationDB.getInstance().getConversation(42, 1);
        // The millisecond value is stored unchanged.
        assertEquals(1765000000000L, stored.lastMsgTime);
        assertEquals(1, stored.state);
    }

    @Test
    public void chatShowsHistoryAndDeletesAFailedPeerMessageFromThePeerStore() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("targetId", "s1");
        Activity screen = open("app/native/im/chat", extras, IMChatActivity.class);

        // Queued just before the click that sends the history request, so this reply answers that
        // request.
        server.enqueue(json("{\"code\":0,\"data\":[{\"content\":\"你好\"},{\"content\":\"在吗\"}]}"));
        click(screen, R.string.im_history);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/imservice/api/chatLog/newIM/msg/member/history/v1", request.getRequestUrl().encodedPath());
        assertEquals("s1", request.getRequestUrl().queryParameter("targetId"));
        // Both history entries appear joined by a newline, in reply order.
        waitFor(screen, "你好\n在吗");

        ((TextView) screen.findViewById(R.id.im_input)).setText("/no/such/file.jpg");
        server.enqueue(new MockResponse().setResponseCode(500));
        click(screen, R.string.im_send_image);
        waitFor(screen, "上传失败：消息");
        String log = log(screen);
        // The id follows the 7-character marker; trim drops the whitespace or line break around
        // it.
        long id = Long.parseLong(log.substring(log.indexOf("上传失败：消息") + 7).trim());
        click(screen, R.string.im_delete);
        waitFor(screen, "删除成功");
        // Deleting a failed message must remove it from the peer store outright, so the lookup by
        // its id returns null.
        assertNull(PeerMessageDB.getInstance().getMessage(id));

        // Sets the username so the sent voice message's sender field reads u1.
        BaseInfo.getInstance(screen).update("username", "u1");
        // A 2-byte file in the audio storage folder; the input names it by file name only, and the
        // logged message must report size 2.
        File kept = new File(SdkFileStorage.getFilePathAndCreateDir(screen, "v.amr", StorageType.TYPE_AUDIO));
        Files.write(kept.toPath(), new byte[]{1, 2});
        ((TextView) screen.findViewById(R.id.im_input)).setText("v.amr");
        // The two replies are used in order: the first answers the token request, the second
        // answers the upload with the file id and URL.
        server.enqueue(json("{\"code\":0,\"data\":{\"token\":\"t1\"}}"));
        server.enqueue(json("{\"code\":0,\"data\":{\"fid\":\"f1\",\"fileUrl\":\"https://img.example/v.amr\"}}"));
        click(screen, R.string.im_send_voice);
        // Checks JSON fragments of the logged message: the size comes from the file length and the
        // sender from the username.
        waitFor(screen, "\"size\":2,");
        waitFor(screen, "\"from\":\"u1\"");

        // The sent voice message, deleted once the server confirms, is marked deleted in the peer store.
        server.enqueue(json("{\"code\":0,\"data\":\"已删除\"}"));
        click(screen, R.string.im_delete);
        waitFor(screen, "已删除");
        // The voice message is expected under the id after the failed image message. Unlike the
        // failed one, it stays in the store with status 1.
        assertEquals(1, PeerMessageDB.getInstance().getMessage(id + 1).status);
    }

    @Test
    public void chatShowsTheRepliesOfItsActions() throws Exception {
        // Username set on the application context before the screen opens, for the user info
        // action.
        BaseInfo.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).update("username", "u1");
        // Replies keyed by path suffix answer each request whatever order the fourteen clicks'
        // requests arrive in.
        stand.replies.put("getEmployeeWorkStatus", "{\"code\":0,\"data\":{\"name\":\"小张\",\"status\":\"在岗\"}}");
        stand.replies.put("getExclusiveWelecomes/v1", "{\"code\":0,\"data\":{\"content\":\"欢迎光临\"}}");
        stand.replies.put("getRecords/v1", "{\"code\":0,\"data\":[{\"content\":\"多少钱\"}]}");
        stand.replies.put("getKeFuComment/v2", "{\"code\":0,\"data\":[{\"id\":3,\"name\":\"热情\"}]}");
        stand.replies.put("getCurrentUserComment/v1", "{\"code\":0,\"data\":[{\"content\":\"服务好\"}]}");
        stand.replies.put("kefu/staffList", "{\"code\":0,\"data\":[{\"username\":\"k1\",\"name\":\"客服甲\"}]}");
        stand.replies.put("getProductInfo/v2", "{\"code\":0,\"data\":[{\"uqId\":\"p9\",\"productName\":\"耳机\"},{\"uqId\":\"p10\",\"productName\":\"音箱\"}]}");
        stand.replies.put("getOrderByTypeAndUserId/v2", "{\"code\":0,\"data\":{\"list\":[{\"orderId\":\"5001\"},{\"orderId\":\"5002\"}]}}");
        stand.replies.put("getUserOrderByType/v2", "{\"code\":0,\"data\":{\"list\":[{\"orderId\":\"o1\",\"title\":\"手机订单\"}]}}");
        stand.replies.put("getUserBrowsingHistory/v2", "{\"code\":0,\"data\":{\"list\":[{\"ppid\":\"77\",\"productName\":\"平板\"}]}}");
        stand.replies.put("common/jiuji/getUserInfo", "{\"code\":0,\"data\":{\"username\":\"u1\"}}");
        stand.replies.put("error-report/api/v1", "{\"code\":0,\"data\":\"已上报\"}");
        stand.replies.put("get/recalled/messages/v1", "{\"code\":0,\"data\":{\"msgIds\":[11,12]}}");
        stand.replies.put("kefu/addKeFuComment/v1", "{\"code\":0,\"data\":\"评价成功\"}");
        Bundle extras = new Bundle();
        extras.putString("staffId", "5");
        // staffId, star and content feed the rating submit, whose body is checked at the end.
        extras.putString("star", "4");
        extras.putString("content", "很耐心");
        Activity screen = open("app/native/im/chat", extras, IMChatActivity.class);
        ((TextView) screen.findViewById(R.id.im_input)).setText("p9,p10,5001,5002");
        for (int label : new int[]{R.string.im_work_status, R.string.im_welcome, R.string.im_common_words, R.string.im_evaluate_tags,
                R.string.im_user_comments, R.string.im_staff, R.string.im_product, R.string.im_order, R.string.im_orders, R.string.im_browsing,
                R.string.im_my_info, R.string.im_report_error, R.string.im_recalled, R.string.im_evaluate_submit}) {
            click(screen, label);
        }
        // Expected log texts in click order. waitFor only checks that each text is somewhere in
        // the log, not that they come in order.
        for (String line : new String[]{"小张 在岗", "欢迎光临", "多少钱", "3 热情", "服务好", "k1 客服甲", "p9 耳机\np10 音箱\n", "5001\n5002\n", "o1 手机订单",
                "77 平板", "u1", "已上报", "[11, 12]", "评价成功"}) {
            waitFor(screen, line);
        }
        // requests keeps only the last request of each path, so this is the body the report click
        // sent.
        String report = stand.requests.get("/error-report/api/v1").getBody().readUtf8();
        assertTrue(report, report.contains("\"message\":\"p9,p10,5001,5002\""));
        String rating = stand.requests.get("/imservice/api/kefu/addKeFuComment/v1").getBody().readUtf8();
        // The rating is form-encoded, so its content is compared with the UTF-8 URL-encoded text.
        assertTrue(rating, rating.contains("star=4") && rating.contains("tagIds=p9") && rating.contains("content=" + java.net.URLEncoder.encode("很耐心", "UTF-8")));
    }

    @Test
    public void conversationListShowsSignatureUnreadIdsAndUnbinding() throws Exception {
        // The list request sent on opening gets an empty list.
        stand.replies.put("imSession/newIM/list/v1", "{\"code\":0,\"data\":[]}");
        stand.replies.put("getSignature/v2", "{\"code\":0,\"data\":{\"uid\":\"42\",\"appKey\":\"k\",\"signature\":\"sig\"}}");
        stand.replies.put("getMemberUnreadMsg", "{\"code\":0,\"data\":[{\"uid\":\"7\",\"msgIds\":[1,2]}]}");
        stand.replies.put("getMemberNewMsg", "{\"code\":0,\"data\":[{\"uid\":\"8\",\"msgIds\":[3]}]}");
        stand.replies.put("unBindDeviceToken", "{\"code\":0,\"data\":true}");
        Activity screen = open("app/native/im/conversations", new Bundle(), IMConversationListActivity.class);
        for (int label : new int[]{R.string.im_signature, R.string.im_unread, R.string.im_unread_receive, R.string.im_unbind_device}) {
            click(screen, label);
        }
        // The signature is shown as uid, app key and signature separated by spaces; each unread
        // entry is shown as uid, a full-width colon and its id list.
        for (String line : new String[]{"42 k sig", "7：[1, 2]", "8：[3]", "true"}) {
            waitFor(screen, line);
        }
    }

    @Test
    public void receivedMessageReplyShowsTheResult() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("messageId", "m7");
        Activity screen = open("app/native/msgcenter/received", extras, ReceivedMessageListActivity.class);

        // Each action gets one queued reply. The delete reply has a non-zero code and its msg must
        // reach the log. The read result must show the messageId taken from the extras.
        server.enqueue(json("{\"code\":0,\"data\":\"ok\"}"));
        click(screen, R.string.msgcenter_reply);
        waitFor(screen, "回复成功~");
        server.enqueue(json("{\"code\":5,\"msg\":\"已删除过\"}"));
        click(screen, R.string.msgcenter_delete);
        waitFor(screen, "已删除过");
        server.enqueue(json("{\"code\":0,\"data\":\"ok\"}"));
        click(screen, R.string.msgcenter_read);
        waitFor(screen, "m7");
    }

    /**
     * Sets the JSON content type; bodies from ReplyServer's suffix map go out without this header.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Navigates from a throwaway activity and asserts the router started the expected class. It
     * then builds that class with the router's own intent, so the extras reach the screen.
     */
    private Activity open(String route, Bundle extras, Class<? extends Activity> expected) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url(route).bundle(extras).context(from).navigate();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Matches the exact label text. Every child of im_actions is cast to Button, and an
     * AssertionError is thrown when no child matches.
     */
    private static void click(Activity screen, int label) {
        ViewGroup actions = screen.findViewById(R.id.im_actions);
        String text = screen.getString(label);
        for (int i = 0; i < actions.getChildCount(); i++) {
            Button button = (Button) actions.getChildAt(i);
            if (text.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static String log(Activity screen) {
        return ((TextView) screen.findViewById(R.id.im_log)).getText().toString();
    }

    /**
     * Polls at most 100 times at 50 ms, about 5 seconds, and fails with the whole log as its
     * message.
     */
    private static void waitFor(Activity screen, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !log(screen).contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(log(screen), log(screen).contains(text));
    }
}
