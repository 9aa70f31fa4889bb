/*
 * Credit screen for the user whose id comes with the route: both inputs are hidden, and the
 * presenter is given the id and loads at once. The level, limit and status, or the failure text,
 * land in the info line.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.CreditView;
import com.ch999.finance.data.CreditData;
import com.ch999.finance.presenter.CreditPresenter;

/**
 * 信用登记 of the user named by the route's userId.
 */
public class CreditActivity extends FinanceScreen implements CreditView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setVisibility(android.view.View.GONE);
        input2.setVisibility(android.view.View.GONE);
        CreditPresenter presenter = new CreditPresenter(this, this);
        // A missing userId extra reaches the presenter as "", and the id is set before loadCredit
        // is called.
        presenter.setUserId(extra("userId"));
        presenter.loadCredit();
    }

    @Override
    public void showCredit(CreditData data) {
        show("信用登记：等级" + value(data.level) + " 额度" + value(data.creditLimit) + "元 " + value(data.status));
    }

    @Override
    public void onFail(String message) {
        show("失败：" + message);
    }
}
