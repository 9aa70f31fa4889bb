/*
 * Consumption payment screen: input1 starts with the route's orderNo, and the pay button sends the
 * order number and amount as typed. The submitted payment is shown back with its pay id.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.ConsumePaymentContract;
import app.finance.http.BillApi;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.finance.presenter.ConsumePaymentPresenter;

/**
 * 消费付款
 */
public class ConsumePaymentActivity extends FinanceScreen implements ConsumePaymentContract.ConsumePaymentView {

    private ConsumePaymentContract.ConsumePaymentPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setHint("订单号");
        input2.setHint("付款金额");
        // A missing orderNo extra fills the field with "", so the user must type it; the value
        // stays editable.
        input1.setText(extra("orderNo"));
        new ConsumePaymentPresenter(this, this, new BillApi());
        // Both values are read when tapped, as raw text; the amount is not checked or converted
        // here.
        action(0, "付款", v -> presenter.payConsume(text1(), text2()));
    }

    @Override
    public void setPresenter(ConsumePaymentContract.ConsumePaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showConsumePayment(ConsumePaymentEntity payment) {
        show("付款已提交：" + value(payment.payId) + " 订单" + value(payment.orderNo) + " " + value(payment.payment) + "元");
    }
}
