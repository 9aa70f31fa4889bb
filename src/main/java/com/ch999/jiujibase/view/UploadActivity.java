/*
 * Uploads the chosen file or video and shows the address the service returns. Three buttons share
 * one ApiRequest and one result line: a plain file upload under "upload", a file upload under
 * "mall" that first fetches an upload token, and a compressed video upload that also needs a
 * token. Each button first checks that its extra was given, and every failure shows its message in
 * the result line.
 */
package com.ch999.jiujibase.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.upload.library.UploadCallbacks;
import com.ch999.upload.library.UploadTokenBean;
import com.ch999.upload.library.VideoUploadResult;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.io.File;

import okhttp3.Call;

/**
 * Uploads the chosen file (?path=) or video (?video=, a Uri) to the file service and shows its
 * address. Route "app/native/upload".
 */
public class UploadActivity extends AppCompatActivity {

    /**
     * One instance serves the token request and every upload.
     */
    private final ApiRequest api = new ApiRequest();
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_upload);
        result = findViewById(R.id.tv_upload_result);
        // Read once here, so every tap uploads the same file or video.
        String path = getIntent().getStringExtra("path");
        String video = getIntent().getStringExtra("video");
        findViewById(R.id.btn_upload_file).setOnClickListener(v -> {
            if (chosen(path)) api.uploadFileWithCollection(this, new File(path), "upload", fileCallback());
        });
        findViewById(R.id.btn_upload_token).setOnClickListener(v -> {
            // The token is fetched on each tap, and the upload starts only when it arrives; a
            // token error stops here.
            if (chosen(path)) withToken(token -> api.uploadFileWithToken(this, token, new File(path), "mall", fileCallback()));
        });
        findViewById(R.id.btn_upload_video).setOnClickListener(v -> {
            if (chosen(video)) withToken(token -> api.uploadCompressedVideo(this, token, true, Uri.parse(video), new UploadCallbacks.VideoListener() {
                    @Override
                    public void onFailure(String str) {
                        result.setText(str);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(VideoUploadResult r) {
                        result.setText(getString(R.string.base_upload_done, r.getVideoUrl()));
                    }
                }));
        });
    }

    /** Whether a file was given; without one the screen says so and nothing is uploaded. */
    private boolean chosen(String file) {
        if (TextUtils.isEmpty(file)) {
            result.setText(R.string.base_upload_no_file);
            return false;
        }
        return true;
    }

    /**
     * Lets withToken pass the fetched token on to the upload that needs it.
     */
    private interface TokenUse {
        void with(UploadTokenBean token);
    }

    /**
     * Fetches an upload token and passes it to use on success; on error the message is shown and
     * use is never called.
     */
    private void withToken(TokenUse use) {
        api.getUploadToken(this, new JsonResponseCallback<UploadTokenBean>(this) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                result.setText(e.getMessage());
            }

            @Override
            public void onSucc(UploadTokenBean token, @Nullable String msg, @Nullable String code, int id) {
                use.with(token);
            }
        });
    }

    /**
     * Builds a new callback for each upload, which shows either the error message or the uploaded
     * file's path.
     */
    private ActivityJsonCallback<FileResultBean> fileCallback() {
        return new ActivityJsonCallback<FileResultBean>(this, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                result.setText(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String code, int id) {
                // The callback hands the data over as an Object, so it is cast to FileResultBean.
                result.setText(getString(R.string.base_upload_done, ((FileResultBean) data).getFilePath()));
            }
        };
    }
}
