/*
 * Sends a withdrawal verify code and checks the one typed into the single visible input, through a
 * presenter built with the activity and an AllinCodeApi. The presenter reports back through three
 * callbacks, which label the text as code sent, failure or verified.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.WithdrawView;
import app.finance.http.AllinCodeApi;
import com.ch999.finance.presenter.VerifyCodePresenter;

/**
 * 提现验证码: sends a code, then checks the one typed in.
 */
public class WithdrawCodeActivity extends FinanceScreen implements WithdrawView {

    private VerifyCodePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setHint("验证码");
        input2.setVisibility(android.view.View.GONE);
        // Not kept here: both buttons use the field that only setPresenter fills.
        new VerifyCodePresenter(this, this, new AllinCodeApi());
        action(0, "发送验证码", v -> presenter.sendCode());
        action(1, "校验", v -> presenter.checkCode(text1()));
    }

    @Override
    public void setPresenter(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showWithdrawResult(String value) {
        show("验证码已发送：" + value);
    }

    @Override
    public void showWithdrawError(String error) {
        show("失败：" + error);
    }

    @Override
    public void showWithdrawMessage(String message) {
        show("验证通过：" + message);
    }
}
