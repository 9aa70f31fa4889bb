/*
 * Sends two GET requests to ApiConfig.webApiUrl, told apart by the act parameter: one looks up
 * gifts for a search keyword, and the other sends a gift for a keyword and a rule id. Each request
 * is tagged with the given context, and its parsed result goes straight to the caller's callback.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.GiftEntity;

import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import java.util.Date;

public class GiftModel {

    public void loadSearchGift(Context context, String keyword, ActivityJsonCallback<GiftEntity> callback) {
        new HttpHelper().get()
                .url(ApiConfig.webApiUrl)
                .addParam("act", "loadSearchGift")
                .addParam("word", keyword)
                .addParam("t", new Date().getTime() + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void sendSearchGift(Context context, String keyword, String ruleId, ActivityJsonCallback<String> callback) {
        new HttpHelper().get()
                .url(ApiConfig.webApiUrl)
                .addParam("act", "sendSearchGift")
                .addParam("word", keyword)
                .addParam("ruleId", ruleId)
                .addParam("T", new Date().getTime() + "")
                .tag(context)
                .build()
                .execute(callback);
    }

}
