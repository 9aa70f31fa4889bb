/*
 * Reply contracts for one review: the presenter sends, likes and loads replies and reply details,
 * the view shows send success, errors, like updates, a single reply or a page of replies, and the
 * model offers a request for each action that delivers its result to a typed callback.
 */
package product.contract;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.common.BaseView;
import com.ch999.product.data.ProductCommentReplyEntity;

public interface ProductCommentReplyContract {
    interface ReplyPresenter{
        void sendReply(Context context,String content,String reviewId);
        /**
         * The model's upVoteReply takes no like flag, so isLike appears only here and in the
         * view's updateLikeState.
         */
        void likeReply(Context context,String replyId,boolean isLike);
        void loadReplyDetail(Context context,String reviewId,String replyId);
        /**
         * Takes the same review id, product id and page as ReplyModel.requestReplies, so the presenter can pass
         * them straight through.
         */
        void loadReplies(Context context,String reviewId,String productId, int page);
    }

    interface ReplyView extends BaseView<ReplyPresenter>{
        void showSendSuccess(String message);
        void showError(String message);
        /**
         * Receives both the updated reply and a message string, while updateLikeState works from a
         * reply id and flag alone.
         */
        void updateReplyLike(ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean, String message);
        void showReplyDetail(ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean);
        void updateLikeState(String replyId,boolean isLike);
        void showReplies(ProductCommentReplyEntity entity);
    }
    interface ReplyModel{
        void requestReplies(Context context,String reviewId,String productId, int page,ActivityJsonCallback<ProductCommentReplyEntity> callback);
        /**
         * Parameter order differs from the presenter's sendReply: reviewId comes before content
         * here, content before reviewId there, so forwarding must swap them.
         */
        void commitReply(Context context,String reviewId,String content, ActivityJsonCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback);
        void upVoteReply(Context context,String replyId,ActivityJsonCallback<String> callback);
        void requestReplyDetail(Context context,String reviewId,String replyId,ActivityJsonCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean> callback);
    }

}
