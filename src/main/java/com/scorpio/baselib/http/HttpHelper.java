package com.scorpio.baselib.http;

import com.scorpio.baselib.http.builder.GetBuilder;
import com.scorpio.baselib.http.builder.PostFormBuilder;
import com.scorpio.baselib.http.builder.RequestBuilder;

import com.blankj.utilcode.util.Utils;
import com.ch999.jiujibase.util.HttpHeaderHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Entry point of the HTTP layer: new HttpHelper().get()/post()/postJson()... .url(..).params(..).tag(..)
 * .build().execute(callback). Replies reach the callback on the main thread. Every request carries the app's
 * headers (HttpHeaderHelper.buildRequestParams) that it does not set itself.
 * <p>
 * The host setting: when the system property {@value #HOST_PROPERTY} names a host (for example
 * http://127.0.0.1:8080), every request, fixed outside hosts included, is sent to that host instead.
 */
public class HttpHelper {

    public static final String HOST_PROPERTY = "app.host";

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        Headers.Builder headers = request.headers().newBuilder();
                        for (Map.Entry<String, String> header : HttpHeaderHelper.buildRequestParams(Utils.getApp()).getHeaders().entrySet()) {
                            if (request.header(header.getKey()) == null) {
                                headers.addUnsafeNonAscii(header.getKey(), header.getValue());
                            }
                        }
                        request = request.newBuilder().headers(headers.build()).build();
                        String host = hostSetting();
                        if (host != null) {
                            HttpUrl target = HttpUrl.get(host);
                            request = request.newBuilder().url(request.url().newBuilder().scheme(target.scheme())
                                    .host(target.host()).port(target.port()).build()).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }

    /** The host that the setting names, or null when it is not set. */
    public static String hostSetting() {
        String host = System.getProperty(HOST_PROPERTY);
        return host == null || host.isEmpty() ? null : host;
    }

    public GetBuilder get() {
        return new GetBuilder();
    }

    public PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public PostFormBuilder postForm() {
        return new PostFormBuilder();
    }

    public RequestBuilder postJson() {
        return new RequestBuilder("POST");
    }

    public RequestBuilder postString() {
        return new RequestBuilder("POST");
    }

    /** Cancels every queued or running request tagged with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        for (Call call : getClient().dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getClient().dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
