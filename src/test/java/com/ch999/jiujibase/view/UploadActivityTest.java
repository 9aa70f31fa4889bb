/*
 * Exercises UploadActivity's three buttons against canned replies: a plain file upload, a file
 * upload that first fetches a token, and a video upload. Each is expected to show the returned
 * URL. The photo is passed as a plain file path and the clip as a file: URI, so the screen must
 * accept both forms. The result text is cleared between steps so each await sees only the new
 * outcome.
 */
package com.ch999.jiujibase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.ReplyServer;
import com.scorpio.mylib.Routers.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    private final Map<String, String> replies = stand.replies;

    @Test
    public void uploadsAFileWithAndWithoutTokenAndACompressedVideo() throws Exception {
        // Reply for the token fetch that the token upload button makes before uploading.
        replies.put("/fileService/getToken/v1", "{\"code\":0,\"data\":{\"token\":\"t1\"}}");
        replies.put("/fileserver/upload", "{\"code\":0,\"data\":{\"fid\":\"f1\",\"fileUrl\":\"https://img.example/a.jpg\"}}");
        replies.put("/vodserver/upload", "{\"code\":0,\"data\":{\"fid\":\"v1\",\"videoUrl\":\"https://vod.example/a.mp4\"}}");
        // Temporary files holding a few bytes each; their content is not checked anywhere.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{4, 5, 6});
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // path is a raw filesystem path, while video is a file: URI string, and both are encoded
        // as query values.
        new Router.Builder().url("app/native/upload?path=" + Uri.encode(photo.getPath())
                + "&video=" + Uri.encode(Uri.fromFile(clip).toString())).context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        TextView result = screen.findViewById(R.id.tv_upload_result);

        screen.findViewById(R.id.btn_upload_file).performClick();
        ReplyServer.await(() -> result.length() > 0);
        assertEquals("已上传：https://img.example/a.jpg", result.getText().toString());

        // Clearing makes result.length() zero again, so the next await waits for the new upload
        // instead of passing at once.
        result.setText("");
        screen.findViewById(R.id.btn_upload_token).performClick();
        ReplyServer.await(() -> result.length() > 0);
        assertEquals("已上传：https://img.example/a.jpg", result.getText().toString());

        result.setText("");
        // The expected result is the videoUrl from the vodserver reply, not the fileUrl.
        screen.findViewById(R.id.btn_upload_video).performClick();
        ReplyServer.await(() -> result.length() > 0);
        assertEquals("已上传：https://vod.example/a.mp4", result.getText().toString());
    }
}
