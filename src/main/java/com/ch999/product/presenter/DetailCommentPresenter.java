/*
 * Loads product comments, the comment count and ads for a product-detail comment view. Comments go
 * through the model with a callback that can show cached data and then the network result. Ads use
 * an ApiRequest created on first use, and the count request passes the caller's callback straight
 * to the model.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;

import product.contract.ProductCommentContract;

public class DetailCommentPresenter implements ProductCommentContract.CommentDetailContract.CommentPresenter {

    private ApiRequest request;
    private Context context;
    private ProductCommentContract.CommentDetailContract.CommentView view;
    private ProductCommentContract.CommentDetailContract.CommentModel model;

    public DetailCommentPresenter(Context context, ProductCommentContract.CommentDetailContract.CommentView view, ProductCommentContract.CommentDetailContract.CommentModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void loadComments(String ppid, String commentFlag, int pageIndex, boolean isRefresh, int pageSize, String gender) {
        // An empty or null ppid returns at once, with no request and no view call.
        if (TextUtils.isEmpty(ppid)) {
            return;
        }
        // The model's argument order differs from this method's: pageSize comes before isRefresh
        // and pageIndex.
        model.requestComments(ppid, commentFlag, pageSize, isRefresh, pageIndex, gender, new ActivityJsonCallback<ProductDetailCommentDataEntity>(context, new HttpCallback()) {
            @Override
            public void onCache(Object result, int id) {
                super.onCache(result, id);
                ProductDetailCommentDataEntity entity = (ProductDetailCommentDataEntity) result;
                // Cached data is shown only on a refresh when the cache holds page 1. For example,
                // a cached page 2 or a load-more request ignores the cache and waits for the
                // network result.
                if (entity != null && entity.getCurrentPage() == 1 && isRefresh) {
                    view.showComments(entity, true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // toString passes the exception's class name together with its message, not the
                // message alone.
                view.onFail(e.toString());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                // The fresh result is always passed with the caller's isRefresh flag, so on a
                // refresh the view may receive page 1 twice, once from the cache and once from the
                // network.
                view.showComments((ProductDetailCommentDataEntity) result, isRefresh);
            }
        });
    }

    @Override
    public void loadAds(ActivityJsonCallback<List<AdBean>> callback) {
        // The ApiRequest is created on the first call and then reused for every later ad load.
        if (request == null)
            request = new ApiRequest();
        request.getAdsByIds(context, "1202490886849654786", callback);
    }

    @Override
    public void loadCommentCount(String ppid, ActivityJsonCallback<String> callback) {
        model.requestCommentCount(ppid, callback);
    }
}
