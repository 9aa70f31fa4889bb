/*
 * Shows repayment info. Both inputs are hidden, one load starts on open, and the presenter calls
 * back with the amount due and repayment day, or with a failure message.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.finance.presenter.RepaymentsPresenter;

/**
 * 还款信息
 */
public class RepaymentsActivity extends FinanceScreen implements RepaymentsPresenter.RepaymentCallback {

    private static final int LOAD = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setVisibility(android.view.View.GONE);
        input2.setVisibility(android.view.View.GONE);
        // LOAD is passed as the request type; onLoaded ignores the type it gets back.
        new RepaymentsPresenter(this, this).loadRepayments(LOAD);
    }

    @Override
    public void onLoaded(int type, Object data) {
        // Data that is not a RepaymentsEntity throws ClassCastException here.
        RepaymentsEntity repayments = (RepaymentsEntity) data;
        show("还款信息：待还" + value(repayments.total) + "元，还款日" + value(repayments.repayDate));
    }

    @Override
    public void onFail(int type, String message) {
        show("失败：" + message);
    }
}
