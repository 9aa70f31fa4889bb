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

    @Rule
    public final ReplyServer stand = new ReplyServer();
    private final MockWebServer server = stand.server;

    @Test
    public void conversationListStoresEachConversationWithItsMillisecondTime() throws Exception {
        server.enqueue(json("{\"code\":0,\"data\":[{\"targetUid\":\"42\",\"nickname\":\"小九\",\"top\":true,"
                + "\"lastMsgUpdateTime\":\"1765000000000\",\"lastMsgContent\":{\"type\":1}}]}"));
        Activity screen = open("app/native/im/conversations", new Bundle(), IMConversationListActivity.class);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/imservice/api/imSession/newIM/list/v1", request.getRequestUrl().encodedPath());
        waitFor(screen, "小九：[图片]");
        Conversation stored = ConversationDB.getInstance().getConversation(42, 1);
        assertEquals(1765000000000L, stored.lastMsgTime);
        assertEquals(1, stored.state);
    }

    @Test
    public void chatShowsHistoryAndDeletesAFailedPeerMessageFromThePeerStore() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("targetId", "s1");
        Activity screen = open("app/native/im/chat", extras, IMChatActivity.class);

        server.enqueue(json("{\"code\":0,\"data\":[{},{}]}"));
        click(screen, R.string.im_history);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/imservice/api/chatLog/newIM/msg/member/history/v1", request.getRequestUrl().encodedPath());
        assertEquals("s1", request.getRequestUrl().queryParameter("targetId"));
        waitFor(screen, "2条历史消息");

        ((TextView) screen.findViewById(R.id.im_input)).setText("/no/such/file.jpg");
        server.enqueue(new MockResponse().setResponseCode(500));
        click(screen, R.string.im_send_image);
        waitFor(screen, "上传失败：消息");
        String log = log(screen);
        long id = Long.parseLong(log.substring(log.indexOf("上传失败：消息") + 7).trim());
        click(screen, R.string.im_delete);
        waitFor(screen, "删除成功");
        assertNull(PeerMessageDB.getInstance().getMessage(id));

        File kept = new File(SdkFileStorage.getFilePathAndCreateDir(screen, "v.amr", StorageType.TYPE_AUDIO));
        Files.write(kept.toPath(), new byte[]{1, 2});
        ((TextView) screen.findViewById(R.id.im_input)).setText("v.amr");
        server.enqueue(json("{\"code\":0,\"data\":{\"token\":\"t1\"}}"));
        server.enqueue(json("{\"code\":0,\"data\":{\"fid\":\"f1\",\"fileUrl\":\"https://img.example/v.amr\"}}"));
        click(screen, R.string.im_send_voice);
        waitFor(screen, "已发送");
    }

    @Test
    public void receivedMessageReplyShowsTheResult() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("messageId", "m7");
        Activity screen = open("app/native/msgcenter/received", extras, ReceivedMessageListActivity.class);

        server.enqueue(json("{\"code\":0,\"data\":\"ok\"}"));
        click(screen, R.string.msgcenter_reply);
        waitFor(screen, "回复成功~");
        server.enqueue(json("{\"code\":5,\"msg\":\"已删除过\"}"));
        click(screen, R.string.msgcenter_delete);
        waitFor(screen, "已删除过");
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private Activity open(String route, Bundle extras, Class<? extends Activity> expected) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url(route).bundle(extras).context(from).navigate();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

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

    private static void waitFor(Activity screen, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !log(screen).contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(log(screen), log(screen).contains(text));
    }
}
