package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.ProductCategoryEntity;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import java.util.List;

import product.contract.ProductCategoryContract;

/**
 * Both requests build on the host, so their paths carry the full /web/api prefix with a leading
 * slash. The getApiBaseUrl models use shorter paths.
 */
public class ProductCategoryModel implements ProductCategoryContract.CategoryModel {
    @Override
    public void requestCategories(Context context, ActivityJsonCallback<List<ProductCategoryEntity>> callback) {
        new HttpHelper().get().url(ApiConfig.getHost() + "/web/api/products/category/v3").tag(context).build().execute(callback);
    }

    @Override
    public void requestChildCategory(Context context, ActivityJsonCallback<ProductCategoryEntity.ProductChildEntity> callback) {
        new HttpHelper().get().url(ApiConfig.getHost() + "/web/api/nc/category/commonUse/v1").tag(context).build().execute(callback);
    }
}
