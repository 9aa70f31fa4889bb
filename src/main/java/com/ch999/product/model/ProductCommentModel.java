/*
 * Builds the comment reply requests: a paged reply list, posting a reply, up-voting a reply and
 * fetching one reply by its parent and reply ids. Both GET reads add a timestamp parameter t only
 * when AppSessionHelper.needsRefresh reports the TimeLastCommentProduct key as due; the posts
 * never add it. Every request is tagged with the caller's context.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.builder.RequestBuilder;

import config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

import product.contract.ProductCommentReplyContract;

public class ProductCommentModel implements ProductCommentReplyContract.ReplyModel {
    /**
     * Fixed page size sent as pageSize on each reply-list request.
     */
    public static final int PAGE_SIZE = 20;

    @Override
    public void requestReplies(Context context, String commentId, String productId, int page, ActivityJsonCallback<ProductCommentReplyEntity> callback) {
        RequestBuilder request = new HttpHelper().get().url(ApiConfig.getApiBaseUrl() + "reviews/getByReviewId/v2").addParam("id", commentId).addParam("productId", productId).addIntParam("page", page).addIntParam("pageSize", PAGE_SIZE);
        Map<String, String> headers = new HashMap<>();
        // Despite its name the map is passed to addParams like the other fields; when no refresh
        // is due it stays empty and adds nothing. The t value is the current epoch time in
        // milliseconds as a decimal string.
        if (AppSessionHelper.needsRefresh("TimeLastCommentProduct")) {
            headers.put("t", System.currentTimeMillis() + "");
        }
        request.addParams(headers).tag(context).build().execute(callback);
    }

    @Override
    public void commitReply(Context context, String commentId, String message, ActivityJsonCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback) {
        new HttpHelper().post().url(ApiConfig.getApiBaseUrl() + "reviews/commitReply/v1").addParam("id", commentId).addParam("content", message).tag(context).build().execute(callback);
    }

    @Override
    public void upVoteReply(Context context, String replyId, ActivityJsonCallback<String> callback) {
        new HttpHelper().post().url(ApiConfig.getApiBaseUrl() + "reviews/upVote/v1").addParam("id", replyId).tag(context).build().execute(callback);
    }

    @Override
    public void requestReplyDetail(Context context, String parentId, String replyId, ActivityJsonCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback) {
        // Unlike requestReplies this read sends no paging fields, only the parent review id and
        // the reply id.
        RequestBuilder request = new HttpHelper().get().url(ApiConfig.getApiBaseUrl() + "reviews/getByReviewReplyId/v1").addParam("reviewId", parentId).addParam("replyId", replyId);
        Map<String, String> headers = new HashMap<>();
        if (AppSessionHelper.needsRefresh("TimeLastCommentProduct")) {
            headers.put("t", System.currentTimeMillis() + "");
        }
        request.addParams(headers).tag(context).build().execute(callback);
    }
}
