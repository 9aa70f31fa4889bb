/*
 * Fetches a product's price trend by ppid with a GET request. The context given to the constructor
 * tags every request this instance sends, and the response is handed to the caller's callback.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.ProductPriceTrendEntity;

import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

public class PriceTrendModel {
    private Context context;

    public PriceTrendModel(Context context) {
        this.context = context;
    }

    public void loadPriceTrend(String ppid, ActivityJsonCallback<ProductPriceTrendEntity> callback) {
        new HttpHelper().get()
                .url(ApiConfig.apiUrl() + "cc/products/productPriceTrend/v1")
                .addParam("ppid", ppid)
                .tag(context)
                .build()
                .execute(callback);
    }
}
