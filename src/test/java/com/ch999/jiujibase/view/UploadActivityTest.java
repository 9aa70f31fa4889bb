package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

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
    public void uploadsAFileWithAndWithoutTokenAndACompressedVideo() throws Exception {
        replies.bodies.put("/fileService/getToken/v1", "{\"code\":0,\"data\":{\"token\":\"t1\"}}");
        replies.bodies.put("/fileserver/upload", "{\"code\":0,\"data\":{\"fid\":\"f1\",\"fileUrl\":\"https://img.example/a.jpg\"}}");
        replies.bodies.put("/vodserver/upload", "{\"code\":0,\"data\":{\"fid\":\"v1\",\"videoUrl\":\"https://vod.example/a.mp4\"}}");
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{4, 5, 6});
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url("app/native/upload?path=" + Uri.encode(photo.getPath())
                + "&video=" + Uri.encode(Uri.fromFile(clip).toString())).context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        TextView result = screen.findViewById(R.id.tv_upload_result);

        screen.findViewById(R.id.btn_upload_file).performClick();
        Replies.await(() -> result.length() > 0);
        assertEquals("已上传：https://img.example/a.jpg", result.getText().toString());

        result.setText("");
        screen.findViewById(R.id.btn_upload_token).performClick();
        Replies.await(() -> result.length() > 0);
        assertEquals("已上传：https://img.example/a.jpg", result.getText().toString());

        result.setText("");
        screen.findViewById(R.id.btn_upload_video).performClick();
        Replies.await(() -> result.length() > 0);
        assertEquals("已上传：https://vod.example/a.mp4", result.getText().toString());
    }
}
