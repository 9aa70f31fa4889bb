/*
 * Builds the product comment requests, tagged with the context given at construction. The comment
 * list is a paged GET whose filters come from the caller, plus the timestamp parameter t when
 * AppSessionHelper.needsRefresh reports TimeLastCommentProduct as due.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

import product.contract.ProductCommentContract;

public class ProductDetailCommentModel implements ProductCommentContract.CommentDetailContract.CommentModel {
    public static final int PAGE_SIZE = 20;
    private Context context;

    public ProductDetailCommentModel(Context context) {
        this.context = context;
    }

    @Override
    public void requestCommentCount(String productId, ActivityJsonCallback<String> callback) {
        new HttpHelper().post().url(ApiConfig.getApiBaseUrl() + "reviews/upVote/v1").addParam("id", productId).tag(this.context).build().execute(callback);
    }

    @Override
    public void requestComments(String productId, String type, int sort, boolean hasPic, int page, String commentTag, ActivityJsonCallback<ProductDetailCommentDataEntity> callback) {
        // Stays empty unless a refresh is due, in which case it holds t with the current epoch
        // milliseconds.
        Map<String, String> headers = new HashMap<>();
        if (AppSessionHelper.needsRefresh("TimeLastCommentProduct")) {
            headers.put("t", System.currentTimeMillis() + "");
        }
        // hasPic maps to hasContent 1 when true and 2 when false; sort goes out as sortByTime, and
        // pageSize is sent as the string "20" rather than through addIntParam.
        new HttpHelper().get().url(ApiConfig.getApiBaseUrl() + "nc/products/proComments/v2").addParam("productId", productId).addParam("type", type).addIntParam("hasContent", hasPic ? 1 : 2)
                .addIntParam("sortByTime", sort).addIntParam("page", page).addParam("pageSize", String.valueOf(PAGE_SIZE)).addParam("commentTag", commentTag).addParams(headers).tag(this.context).build()
                .execute(callback);
    }
}
