/*
 * Bridges static OrderRequest calls to listener interfaces, with one constructor per listener
 * type. Each constructor stores only its own listener and leaves the other four fields null, so an
 * instance can run only the method that reports to that listener: submitOrder needs the
 * SubmitOrderView, submitWithImage the OrderUploadView, loadInfo the ResultCallback, loadDetail
 * the OrderDetailView and loadData the AdapterResultCallback. Calling any other method throws
 * NullPointerException when its response arrives.
 */
package com.ch999.order.presenter;

import android.app.Activity;
import android.content.Context;

import com.ch999.baseres.ResultCallback;
import com.ch999.order.model.request.OrderRequest;
import com.ch999.order.presenter.adapter.AdapterResultCallback;
import com.ch999.order.presenter.adapter.SubmitOrderView;
import com.ch999.util.ImageData;
import com.scorpio.mylib.http.iface.DataResponse;

/**
 * The fields are package-private and not final, so code in this package can set another listener
 * on an existing instance.
 */
public class OrderRequestPresenter {
    OrderDetailView detailView;// 控制详情界面
    OrderUploadView uploadView;// 控制上传凭证界面
    SubmitOrderView adapterView;
    AdapterResultCallback adapterCallback;
    ResultCallback baseCallback;

    public OrderRequestPresenter(OrderDetailView detailView) {
        this.detailView = detailView;
    }

    public OrderRequestPresenter(OrderUploadView uploadView) {
        this.uploadView = uploadView;
    }

    public OrderRequestPresenter(AdapterResultCallback view){
        adapterCallback = view;
    }

    public OrderRequestPresenter(ResultCallback view){
        baseCallback = view;
    }


    public OrderRequestPresenter(SubmitOrderView view) {
        this.adapterView = view;
    }

    //订单提交
    public void submitOrder(Activity context, String token, String pid, String pname,
                            String pprice, String mobile, String source, String carrierId,
                            String dealerId, String qqocode, String mode){
        // Every argument is forwarded unchanged; success and failure go to the SubmitOrderView as
        // succ and fail.
        OrderRequest.submitOrder(context, token, pid, pname, pprice, mobile, source, carrierId, dealerId, qqocode, mode, new DataResponse() {
            @Override
            public void onSucc(Object obj) {
                adapterView.succ(obj);
            }

            @Override
            public void onFail(String err) {
                adapterView.fail(err);
            }
        });
    }

    //操作节点-上传图片凭证
    public void submitWithImage(Activity ctx, String token, String orderId,
                                String processName, String processDesc, String nodeCode,
                                String remark, String entreeCode, ImageData img) {
        // The image travels with the node fields; the upload view gets either the error text or
        // the raw result object.
        OrderRequest.uploadNodeImage(ctx, token, orderId, processName, processDesc, nodeCode, remark, entreeCode, img, new DataResponse() {
            @Override
            public void onFail(String err) {
                uploadView.showUploadError(err);
            }

            @Override
            public void onSucc(Object result) {
                uploadView.showUploadResult(result);
            }
        });
    }

    public void loadInfo(Activity ctx, String orderId, String flag){
        // orderId and flag pass through unchanged; results go to the ResultCallback set by the
        // matching constructor.
        OrderRequest.getOrderInfo(ctx, orderId, flag, new DataResponse() {
            @Override
            public void onSucc(Object result) {
                baseCallback.onSucc(result);
            }

            @Override
            public void onFail(String err) {
                baseCallback.onFail(err);
            }
        });
    }

    public void loadDetail(Context context, String orderId, String source, String jumpUrl){
        // source and jumpUrl pass through with the order id; the detail view shows either the
        // result or the error.
        OrderRequest.getOrderDetail(context, orderId, source, jumpUrl, new DataResponse() {
            @Override
            public void onSucc(Object result) {
                detailView.showData(result);
            }

            @Override
            public void onFail(String err) {
                detailView.showError(err);
            }
        });
    }

    public void loadData(Context context, String token, String mobile){
        OrderRequest.getData(context, token, mobile, new DataResponse() {
            @Override
            public void onSucc(Object result) {
                adapterCallback.isSucc(result);
            }

            @Override
            public void onFail(String err) {
                adapterCallback.isFail(err);
            }
        });
    }

    /**
     * Listener for loadDetail; showData gets the untyped result object exactly as OrderRequest
     * delivered it.
     */
    public interface OrderDetailView {
        void showError(String error);
        void showData(Object result);
    }

    /**
     * Listener for submitWithImage; showUploadResult gets the untyped upload result.
     */
    public interface OrderUploadView {
        void showUploadError(String error);
        void showUploadResult(Object result);
    }


}
