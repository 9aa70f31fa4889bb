/*
 * Payment detail screen: both inputs are hidden, and the detail of the payment named by the
 * route's payId loads as soon as the screen opens. It is shown as one line with order, amount,
 * time and status, or as the error text.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.PaymentDetailContract;
import app.finance.http.BillApi;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.finance.presenter.PaymentDetailPresenter;

/**
 * 付款详情 of the route's payId.
 */
public class PaymentDetailActivity extends FinanceScreen implements PaymentDetailContract.PaymentDetailView {

    private PaymentDetailContract.PaymentDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setVisibility(android.view.View.GONE);
        input2.setVisibility(android.view.View.GONE);
        // The presenter field is set only in setPresenter, so the next call depends on this
        // constructor calling it; a missing payId is sent as "".
        new PaymentDetailPresenter(this, this, new BillApi());
        presenter.loadPaymentDetail(extra("payId"));
    }

    @Override
    public void setPresenter(PaymentDetailContract.PaymentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPaymentDetail(PaymentDetailEntity detail) {
        show("付款详情：" + value(detail.payId) + " 订单" + value(detail.orderNo) + " " + value(detail.amount) + "元 " + value(detail.payTime)
                + " " + value(detail.status));
    }

    @Override
    public void showPaymentDetailError(String error) {
        show("失败：" + error);
    }
}
