/*
 * Comment list contracts nested under one holder interface: the presenter loads pages of comments,
 * ads and a comment count, the view shows a page of comments or a failure message, and the model
 * answers through typed callbacks.
 */
package product.contract;

import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.common.BaseView;
import com.ch999.product.data.ProductDetailCommentDataEntity;

import java.util.List;

public interface ProductCommentContract {

    interface CommentDetailContract{
        interface CommentPresenter{
            /**
             * Same parameters in the same order as CommentModel.requestComments without the
             * callback, so they can be forwarded unchanged.
             */
            void loadComments(String type,String id,int page,boolean filterFilm,int pageSize,String videoId);
            /**
             * Unlike loadComments, takes the callback directly, so the caller decides where ad
             * results go.
             */
            void loadAds(ActivityJsonCallback<List<AdBean>> callback);
            void loadCommentCount(String productId,ActivityJsonCallback<String> callback);
        }

        interface CommentView extends BaseView<CommentPresenter>{
            void showComments(ProductDetailCommentDataEntity entity,boolean refresh);
            void onFail(String message);
        }

        interface CommentModel{
            void requestComments(String type,String id,int page,boolean filterFilm,int pageSize,String videoId,ActivityJsonCallback<ProductDetailCommentDataEntity> callback);
            void requestCommentCount(String productId,ActivityJsonCallback<String> callback);
        }
    }
}
