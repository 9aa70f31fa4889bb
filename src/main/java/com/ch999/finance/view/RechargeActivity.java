/*
 * Recharges through a bound card: amount and pay password are typed in, while card number, card id
 * and verify code come from extras. The action submits them through the presenter and shows the
 * result as text. Opening the screen loads recharge info for the amount extra.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.RechargeContract;
import app.finance.http.RechargeApi;
import com.ch999.finance.presenter.RechargePresenter;

/**
 * 充值 through a bound card: amount and pay password typed in; card number and id come with the route.
 */
public class RechargeActivity extends FinanceScreen implements RechargeContract.RechargeView {

    private RechargeContract.RechargePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setHint("金额");
        input2.setHint("支付密码");
        // Not kept here: the field is filled only by setPresenter, which must have run before the
        // presenter is used below.
        new RechargePresenter(this, new RechargeApi());
        action(0, "充值", v -> presenter.submitRecharge(this, extra("cardNo"), text1(), extra("cardId"), text2(), extra("verifyCode"), ""));
        presenter.loadRechargeInfo(this, extra("amount"));
    }

    @Override
    public void setPresenter(RechargeContract.RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRechargeResult(String value) {
        show("充值结果：" + value);
    }
}
