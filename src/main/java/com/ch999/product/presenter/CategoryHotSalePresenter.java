/*
 * Holds no state and no view; it only fires two GET requests and passes their results straight to
 * the caller's callbacks. One request gets hot products for a DIY category, and the other gets
 * special-sale data.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.ProductCategoryHotSaleEntity;
import com.ch999.product.data.SpecialSale;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import java.util.List;

public class CategoryHotSalePresenter {

    /**
     * itemId is sent as parentDiyId and cId is sent as cName, both tagged with context.
     */
    public void loadDiyHotProducts(Context context, String itemId, String cId, ActivityJsonCallback<List<ProductCategoryHotSaleEntity>> callback) {
        new HttpHelper().get()
                .url(ApiConfig.host() + "/web/api/category_diy/hot_product/diy_hot_confg/v1")
                .addParam("parentDiyId", itemId)
                .addParam("cName", cId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void loadSpecialSale(Context context, ActivityJsonCallback<SpecialSale> callback) {
        new HttpHelper().get()
                .url(ApiConfig.host() + "/web/api/bargain/getSpecialSale/v1")
                .tag(context)
                .build()
                .execute(callback);
    }
}
