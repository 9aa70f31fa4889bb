/*
 * Loads the detail of one payment by id through the model and shows either the parsed
 * PaymentDetailEntity or the error message on the view. The view and model are final, and the
 * presenter registers itself with the view at construction.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.PaymentDetailContract;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * 付款详情 Presenter
 */

public class PaymentDetailPresenter implements PaymentDetailContract.PaymentDetailPresenter {

    private Context context;
    private final PaymentDetailContract.PaymentDetailView view;
    private final PaymentDetailContract.PaymentDetailModel model;

    public PaymentDetailPresenter(Context context, PaymentDetailContract.PaymentDetailView view, PaymentDetailContract.PaymentDetailModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadPaymentDetail(String payId) {
        // payId is forwarded unchanged. The cast expects a PaymentDetailEntity, and errors go to
        // the dedicated showPaymentDetailError rather than to a general message method.
        this.model.fetchPaymentDetail(payId, new ActivityJsonCallback<PaymentDetailEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showPaymentDetailError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showPaymentDetail((PaymentDetailEntity) data);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
