/*
 * Builds the OkHttp request from a RequestBuilder, runs it on the shared HttpHelper client, and
 * posts each outcome to the main thread through handleCache, handleResponse or onError. For a GET
 * tagged with a Context, a stored reply is posted before the call is enqueued, so it is handled
 * first; the network reply is written back to that file only when handleResponse accepts it.
 */
package com.scorpio.baselib.http.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A built request. execute() sends it and hands the reply to the callback on the main thread. A GET
 * reply that the callback accepted is kept, keyed by its URL, and handed to the callback's onCache the
 * next time the same GET is made, before the network reply.
 */
public class RequestCall {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RequestBuilder builder;
    /**
     * Every call passes 0 as the id to the callback methods.
     */
    private final int id = 0;

    RequestCall(RequestBuilder builder) {
        this.builder = builder;
    }

    public void execute(final HttpCallback callback) {
        final Request request;
        try {
            // A builder error such as a malformed URL, for which HttpUrl.get throws
            // IllegalArgumentException, is reported through onError with a null call instead of
            // being thrown.
            request = buildRequest();
        } catch (RuntimeException e) {
            MAIN.post(() -> callback.onError(null, e, id));
            return;
        }
        // Only GET replies are cached; cacheFile also returns null when the tag is not a Context.
        final File cacheFile = "GET".equals(builder.method) ? cacheFile(request.url().toString()) : null;
        if (cacheFile != null && cacheFile.exists()) {
            try {
                final String cached = new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8);
                MAIN.post(() -> callback.handleCache(cached, id));
            } catch (IOException ignored) {
            }
        }
        final Call call = HttpHelper.getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled through HttpHelper.cancelTag ends here and gets no callback.
                if (!call.isCanceled()) {
                    MAIN.post(() -> callback.onError(call, e, id));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Read here, before the finally block closes the response.
                    final String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // A non-2xx status, e.g. 404, goes to onFailure as an IOException with the
                        // text "HTTP 404 " followed by the message.
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    MAIN.post(() -> {
                        if (callback.handleResponse(call, body, id) && cacheFile != null) {
                            try {
                                // Creates the http folder in the cache dir on first use; write
                                // failures are ignored and only mean there is no cached reply next
                                // time.
                                cacheFile.getParentFile().mkdirs();
                                Files.write(cacheFile.toPath(), body.getBytes(StandardCharsets.UTF_8));
                            } catch (IOException ignored) {
                            }
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private File cacheFile(String url) {
        if (!(builder.tag instanceof Context)) {
            return null;
        }
        File dir = new File(((Context) builder.tag).getCacheDir(), "http");
        // The name is the hex hashCode of the full URL, query included, then "-" and the URL's
        // length; a 20-character URL gives a name ending in "-20".
        return new File(dir, Integer.toHexString(url.hashCode()) + "-" + url.length());
    }

    Request buildRequest() {
        HttpUrl url = HttpUrl.get(builder.url);
        Request.Builder request = new Request.Builder().tag(builder.tag);
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        if ("GET".equals(builder.method)) {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> param : builder.params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            // For GET the params are added as query parameters after any already in the URL, and
            // no body is sent.
            return request.url(query.build()).get().build();
        }
        RequestBody body;
        // Files outweigh the form flag and content: params become text parts, and each file
        // becomes an application/octet-stream part under its name and file name.
        if (!builder.files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : builder.params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, Object[]> file : builder.files.entrySet()) {
                multipart.addFormDataPart(file.getKey(), (String) file.getValue()[0],
                        RequestBody.create((File) file.getValue()[1], MediaType.parse("application/octet-stream")));
            }
            body = multipart.build();
        } else if (builder.form) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : builder.params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else if (builder.content == null) {
            // With no content, the params go as one JSON object of strings, e.g. {"p":"1"}.
            body = RequestBody.create(JSON.toJSONString(builder.params), JSON_TYPE);
        } else {
            body = RequestBody.create(builder.content, JSON_TYPE);
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> param : builder.params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            url = query.build();
        }
        return request.url(url).post(body).build();
    }
}
