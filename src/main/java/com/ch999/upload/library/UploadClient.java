/*
 * Sends files and videos to an upload server in two steps: fetchToken GETs a token bean from
 * baseUrl, then postFile or uploadVideoWithToken posts the file as multipart to the host that bean
 * names, with the token as the Authorization header. Every reply goes through Reply, which accepts
 * only code 0 with non-empty data. A failed token fetch, a rejected reply or a transport error all
 * end in the caller's onFailure with a text message. Clients come from Builder, which fixes
 * context and baseUrl for the client's lifetime.
 */
package com.ch999.upload.library;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.util.AndroidQUtils;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.callback.BaseCallback;

import java.io.File;

import okhttp3.Call;

/**
 * Uploads files and videos to the upload host. A client built with a baseUrl first fetches its token
 * there (GET, reply data {token, host}); the token goes out in the Authorization header. Files are
 * posted as multipart to {host}fileserver/upload (collection, ttl, file), videos to
 * {host}vodserver/upload (file); both reply {code: 0, data: result}, else userMsg or msg.
 */
public class UploadClient {

    /** The upload host when a token names none. */
    public static final String UPLOAD_HOST = "https://upload.beta.example/";

    /**
     * Its baseUrl is null, so fetchToken fails here without sending a request; uploadFileWithToken
     * and uploadVideoWithToken still post, because they skip fetchToken.
     */
    public static final UploadClient instance = new UploadClient(null, null);

    private final Context context;
    private final String baseUrl;

    private UploadClient(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    /**
     * The new Builder gets only the given context; this client's own context and baseUrl are not
     * carried over.
     */
    public Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private String baseUrl;

        Builder(Context context) {
            this.context = context;
        }

        /** The token endpoint. */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public UploadClient build() {
            return new UploadClient(context, baseUrl);
        }
    }

    public interface Callback {

        void onFailure(@NonNull String error);

        void onSuccess(@NonNull FileUploadResult result);
    }

    /** Fetches a token from the base URL, then uploads the file into the collection. */
    public void uploadFile(String collection, int ttl, File file, Callback callback) {
        // The post starts only inside onToken, so nothing is uploaded unless a non-empty token
        // arrived; token errors go straight to the caller's callback.
        fetchToken(new TokenListener() {
            @Override
            public void onToken(UploadTokenBean token) {
                postFile(token, collection, ttl, file, callback);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    /** Copies the Uri's content to the cache directory, then uploads it as uploadFile does. */
    public void uploadUri(String collection, int ttl, Uri uri, Callback callback) {
        // The copy is named from the current time in milliseconds plus the Uri's extension, e.g.
        // "upload_123.mp4", or no extension when none is found.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis()
                + UploadFileUtils.getFileExtension(context, uri));
        // If the copy fails, the method stops before any token request is made.
        if (!AndroidQUtils.copyPathToAndroidQ(context, uri, file)) {
            callback.onFailure("文件读取失败");
            return;
        }
        uploadFile(collection, ttl, file, callback);
    }

    /**
     * Skips the token request and sends ttl as 0; dir goes out as the collection form field.
     */
    public void uploadFileWithToken(UploadTokenBean token, String dir, File file, Callback callback) {
        postFile(token, dir, 0, file, callback);
    }

    /** Fetches a token from the base URL, then uploads the video. */
    public void uploadVideo(String path, UploadCallbacks.VideoListener listener) {
        fetchToken(new TokenListener() {
            @Override
            public void onToken(UploadTokenBean token) {
                uploadVideoWithToken(token, path, listener);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        });
    }

    public void uploadVideoWithToken(UploadTokenBean token, String path, UploadCallbacks.VideoListener listener) {
        File file = new File(path);
        // Progress is reported only as 0 before the post and 100 on success; this method sends no
        // values in between.
        listener.onProgress(0);
        new HttpHelper().post()
                .url(host(token) + "vodserver/upload")
                .header("Authorization", token.getToken())
                .addFile("file", file.getName(), file)
                .build()
                .execute(new Reply<VideoUploadResult>() {
                    @Override
                    void onFailure(String error) {
                        listener.onFailure(error);
                    }

                    @Override
                    public void onSucc(VideoUploadResult result, String extra, String msg, int id) {
                        listener.onProgress(100);
                        listener.onSuccess(result);
                    }
                });
    }

    /**
     * collection and ttl go out as multipart form fields beside the file part named "file"; the
     * URL is host(token) followed by "fileserver/upload".
     */
    private void postFile(UploadTokenBean token, String collection, int ttl, File file, Callback callback) {
        new HttpHelper().post()
                .url(host(token) + "fileserver/upload")
                .header("Authorization", token.getToken())
                .param("collection", collection)
                .paramInt("ttl", ttl)
                .addFile("file", file.getName(), file)
                .build()
                .execute(new Reply<FileUploadResult>() {
                    @Override
                    void onFailure(String error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSucc(FileUploadResult result, String extra, String msg, int id) {
                        callback.onSuccess(result);
                    }
                });
    }

    private void fetchToken(TokenListener listener) {
        // A null or empty baseUrl fails at once without a request.
        if (TextUtils.isEmpty(baseUrl)) {
            listener.onFailure("未设置上传Token地址");
            return;
        }
        new HttpHelper().get()
                .url(baseUrl)
                .build()
                .execute(new Reply<UploadTokenBean>() {
                    @Override
                    void onFailure(String error) {
                        listener.onFailure(error);
                    }

                    @Override
                    public void onSucc(UploadTokenBean token, String extra, String msg, int id) {
                        // A reply can pass validation yet carry a null bean or an empty token;
                        // both count as failure, so onToken never receives an empty token.
                        if (token == null || TextUtils.isEmpty(token.getToken())) {
                            listener.onFailure("获取上传Token失败");
                        } else {
                            listener.onToken(token);
                        }
                    }
                });
    }

    private static String host(UploadTokenBean token) {
        String host = token.getHost();
        if (TextUtils.isEmpty(host)) {
            return UPLOAD_HOST;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    private interface TokenListener {

        void onToken(UploadTokenBean token);

        void onFailure(String error);
    }

    /** Checks an upload server reply: code 0 hands data on, any other code fails with its message. */
    private abstract static class Reply<T> extends BaseCallback<T> {

        abstract void onFailure(String error);

        @Override
        public String validateReponse(String response, int id) {
            JSONObject json;
            // A body that fails to parse is treated like a null object, so malformed replies also
            // end in the fallback message.
            try {
                json = JSON.parseObject(response);
            } catch (Exception e) {
                json = null;
            }
            if (json == null) {
                return "上传失败";
            }
            // Either a non-zero code or empty data fails. For example {code:0,data:""} fails,
            // {code:1,userMsg:"a",msg:"b"} returns "a", {code:1,msg:"b"} returns "b", and {code:1}
            // returns the fallback message.
            if (json.getIntValue("code") != 0 || TextUtils.isEmpty(json.getString("data"))) {
                String msg = !TextUtils.isEmpty(json.getString("userMsg")) ? json.getString("userMsg") : json.getString("msg");
                return TextUtils.isEmpty(msg) ? "上传失败" : msg;
            }
            // Only the data part is stored for the success path, so the result type must match the
            // shape of data, not the whole reply.
            setValidateData(json.getString("data"));
            return VALIDATE_SUCCESS;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport errors reach the same onFailure as rejected replies, using the exception
            // message or the fallback when it is empty.
            onFailure(TextUtils.isEmpty(e.getMessage()) ? "上传失败" : e.getMessage());
        }
    }
}
