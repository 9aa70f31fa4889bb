/*
 * Submits a consume payment for an order through the model and hands the parsed
 * ConsumePaymentEntity, or the failure message, to the view. The view and model are final, and the
 * presenter registers itself with the view once they are set.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.ConsumePaymentContract;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * 消费付款 Presenter
 */

public class ConsumePaymentPresenter implements ConsumePaymentContract.ConsumePaymentPresenter {

    private Context context;
    private final ConsumePaymentContract.ConsumePaymentView view;
    private final ConsumePaymentContract.ConsumePaymentModel model;

    public ConsumePaymentPresenter(Context context, ConsumePaymentContract.ConsumePaymentView view, ConsumePaymentContract.ConsumePaymentModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        // Called last in the constructor, so the view receives a fully initialised presenter.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void payConsume(String orderNo, String payment) {
        // orderNo and payment are forwarded unchanged. On success the parsed ConsumePaymentEntity goes to
        // the view.
        this.model.fetchConsumePayment(orderNo, payment, new ActivityJsonCallback<ConsumePaymentEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // No loading indicator is shown or hidden around this request. A failure only
                // shows the exception's localized message.
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showConsumePayment((ConsumePaymentEntity) data);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
