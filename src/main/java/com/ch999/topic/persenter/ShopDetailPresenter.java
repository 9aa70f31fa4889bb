/*
 * Loads a store's detail and its comments, passing each cast result or error message to a single
 * ResultCallback. Each method uses the context passed to it, not the one stored by the
 * constructor.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.ResultCallback;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.topic.model.ShopdetailData;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;
import shop.request.ShopApi;

public class ShopDetailPresenter {
    Context context;
    ResultCallback callback;
    ShopApi apiClient;
    public ShopDetailPresenter(Context context, ResultCallback callback) {
        this.context = context;
        this.apiClient = new ShopApi();
        this.callback = callback;
    }

    public void loadShopDetail(Context context, int storeId,
                               String latitude,
                               String longitude) {
        // Coordinates are sent as one "longitude,latitude" string; for example, latitude 25.04 and
        // longitude 102.71 give "102.71,25.04". The null is passed for the request's fourth
        // argument.
        apiClient.getShopDetail(context, storeId, longitude + "," + latitude, null, new ActivityJsonCallback<ShopdetailData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                ShopdetailData shopdetailData = (ShopdetailData) data;
                callback.onSucc(shopdetailData);

            }

        });

    }

    /**
     * Comments are requested by area code rather than by store id and arrive as a ShopCommentBean.
     */
    public void loadShopComment(Context context, String areaCode) {
        apiClient.getShopComment(context, areaCode, new ActivityJsonCallback<ShopdetailData.ShopCommentBean>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                ShopdetailData.ShopCommentBean userDatas = (ShopdetailData.ShopCommentBean) data;
                callback.onSucc(userDatas);

            }

        });


    }

}
