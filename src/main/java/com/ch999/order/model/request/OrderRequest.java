/*
 * Builds order HTTP requests against ApiConfig's base URL, and each public method hands its
 * builder to execute. execute tags the request with the Context and turns the library callback
 * into calls on the caller's DataResponse. submitOrder and uploadNodeImage are POSTs, and the
 * three lookups are GETs with query parameters. Each public method only sets the path and
 * parameters. On success the parsed data goes to onSucc; on failure the exception message goes to
 * onFail.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.util.ImageData;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.builder.RequestBuilder;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.http.iface.DataResponse;

import java.io.File;

import config.ApiConfig;
import okhttp3.Call;

/**
 * Legacy order requests; each result reaches the DataResponse given.
 */
public class OrderRequest {

    /**
     * Posts each argument as a form param under a name matching the argument, for example mode as
     * "mode". The result data reaches response.onSucc.
     */
    public static void submitOrder(Context context, String token, String pid, String pname,
                                   String pprice, String mobile, String source, String carrierId,
                                   String dealerId, String qqocode, String mode, DataResponse response) {
        execute(context, new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "order/submitOrder/v1")
                .addParam("token", token)
                .addParam("pid", pid)
                .addParam("pname", pname)
                .addParam("pprice", pprice)
                .addParam("mobile", mobile)
                .addParam("source", source)
                .addParam("carrierId", carrierId)
                .addParam("dealerId", dealerId)
                .addParam("qqocode", qqocode)
                .addParam("mode", mode), response);
    }

    /**
     * Sends the node fields plus the picture at img's path as a multipart part named file. Unlike
     * the other requests, its keys here are snake_case or lower case (orderid, process_name,
     * node_code).
     */
    public static void uploadNodeImage(Context context, String token, String orderId,
                                       String processName, String processDesc, String nodeCode,
                                       String remark, String entreeCode, ImageData img, DataResponse response) {
        // The picture is read from img's local path, and the last path segment becomes the
        // uploaded file name, so /sdcard/a.jpg is sent as a.jpg.
        File file = new File(img.getPath());
        execute(context, new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "order/uploadNodeImage/v1")
                .addParam("token", token)
                .addParam("orderid", orderId)
                .addParam("process_name", processName)
                .addParam("process_desc", processDesc)
                .addParam("node_code", nodeCode)
                .addParam("remark", remark)
                .addParam("entree_code", entreeCode)
                .addFile("file", file.getName(), file), response);
    }

    /**
     * GET with orderId and flag as query params; both are passed through untouched.
     */
    public static void getOrderInfo(Context context, String orderId, String flag, DataResponse response) {
        execute(context, new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "order/getOrderInfo/v1")
                .addParam("orderId", orderId)
                .addParam("flag", flag), response);
    }

    /**
     * GET for one order; jumpUrl is sent under the snake_case key jump_url.
     */
    public static void getOrderDetail(Context context, String orderId, String source, String jumpUrl, DataResponse response) {
        execute(context, new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "order/getOrderDetail/v1")
                .addParam("orderId", orderId)
                .addParam("source", source)
                .addParam("jump_url", jumpUrl), response);
    }

    /**
     * GET that carries only token and mobile.
     */
    public static void getData(Context context, String token, String mobile, DataResponse response) {
        execute(context, new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "order/getData/v1")
                .addParam("token", token)
                .addParam("mobile", mobile), response);
    }

    /**
     * The shared tail of every request: it tags the builder with the Context, builds it and runs
     * it with a JSON callback bound to that same Context.
     */
    private static void execute(Context context, RequestBuilder builder, DataResponse response) {
        // A fresh HttpCallback is made per request. Parsed data arrives as Object and is forwarded
        // without a cast.
        builder.tag(context).build().execute(new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the message crosses to the caller, and it is null for exceptions that carry
                // no message.
                response.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                // extra and msg are dropped; only data reaches the caller.
                response.onSucc(data);
            }
        });
    }
}
