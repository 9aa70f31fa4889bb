/*
 * Mediates between a comment-reply view and its model: it loads a page of replies or the detail of
 * one reply, likes a reply, and posts a new one. The constructor stores the collaborators and
 * registers itself with the view. The load methods show cached data when the callback delivers it
 * and then the fresh data, and they drop their errors silently. Failures from liking or sending a
 * reply reach the view through showError.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.scorpio.baselib.http.callback.HttpCallback;

import config.AppPrefs;

import okhttp3.Call;

import product.contract.ProductCommentReplyContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommentReplyPresenter implements ProductCommentReplyContract.ReplyPresenter {

    private Context context;
    private ProductCommentReplyContract.ReplyView view;
    private ProductCommentReplyContract.ReplyModel model;


    public CommentReplyPresenter(Context context, ProductCommentReplyContract.ReplyView view, ProductCommentReplyContract.ReplyModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void loadReplies(Context context, String reviewId, String productId, int pageIndex) {
        // Both the cached page and the fresh page go to showReplies, so one request can call the
        // view twice, and the view must accept a repeat.
        model.requestReplies(context, reviewId, productId, pageIndex, new ActivityJsonCallback<ProductCommentReplyEntity>(context, new HttpCallback()) {
            @Override
            public void onCache(Object result, int id) {
                super.onCache(result, id);
                view.showReplies((ProductCommentReplyEntity) result);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                view.showReplies((ProductCommentReplyEntity) result);
            }
        });

    }

    @Override
    public void loadReplyDetail(Context context, String reviewId, String replyId) {
        // This follows the same cache-then-network flow as loadReplies, but for a single reply
        // identified by reviewId and replyId.
        model.requestReplyDetail(context, reviewId, replyId, new ActivityJsonCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean>(context, new HttpCallback()) {
            @Override
            public void onCache(@Nullable Object result, int id) {
                super.onCache(result, id);
                view.showReplyDetail((ProductCommentReplyEntity.ReviewReplyBean.ListBean) result);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                view.showReplyDetail((ProductCommentReplyEntity.ReviewReplyBean.ListBean) result);
            }
        });
    }

    /**
     * Success updates the like state in the view for replyId with the like flag passed in;
     * failure shows the localized exception message.
     */
    @Override
    public void likeReply(Context context, String replyId, boolean like) {
        // Only replyId goes to the model. The like flag never reaches the server and is used only
        // to update the view's state afterwards.
        model.upVoteReply(context, replyId, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object result, @Nullable String message, @Nullable String extra, int id) {
                view.updateLikeState(replyId, like);
            }
        });
    }

    @Override
    public void sendReply(Context context, String content, String reviewId) {
        // The model takes reviewId before content, the reverse of this method's parameter order.
        model.commitReply(context, reviewId, content, new ActivityJsonCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                // The time of the last successful reply is stored in milliseconds under
                // TimeLastCommentProduct. Because it is written only on success, a failed send
                // leaves the earlier time in place.
                AppPrefs.putLong("TimeLastCommentProduct", System.currentTimeMillis());
                // Both the reply entity returned by the server and the content that was sent are
                // passed to the view.
                view.updateReplyLike((ProductCommentReplyEntity.ReviewReplyBean.ListBean) result, content);
            }
        });
    }
}
