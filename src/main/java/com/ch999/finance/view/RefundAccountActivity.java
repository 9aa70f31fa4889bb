/*
 * Manages the refund account with two shared inputs. The first holds the account name or phone
 * number and the second the card number or verify code, depending on which of three actions is
 * pressed. Each action passes both texts to the presenter, whose callbacks show their outcome as
 * text. On open, the account for the code extra is loaded, and showRefundResult shows its bank
 * name and card.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.RefundContract;
import app.finance.http.RefundApi;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.finance.presenter.RefundAccountPresenter;

/**
 * 退款账户: shows the refund account, submits a card, and sends and checks the verify code.
 */
public class RefundAccountActivity extends FinanceScreen implements RefundContract.RefundView {

    private RefundContract.RefundPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setHint("户名 / 手机号");
        input2.setHint("卡号 / 验证码");
        // Not kept here: the field is filled only through setPresenter, which must have happened
        // before the load below.
        new RefundAccountPresenter(this, new RefundApi());
        action(0, "提交退款账户", v -> presenter.submitRefund(this, text1(), text2()));
        action(1, "发送验证码", v -> presenter.sendVerifyCode(this, text1(), text2()));
        action(2, "校验验证码", v -> presenter.checkVerifyCode(this, text1(), text2()));
        presenter.loadRefund(this, extra("code"));
    }

    @Override
    public void setPresenter(RefundContract.RefundPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(String message) {
        show("失败：" + message);
    }

    @Override
    public void onSucc(Object object) {
        // The object's text is parsed as JSON and its userMsg shown, or nothing after the label
        // when that key is absent.
        show("验证码已发送：" + JSON.parseObject(String.valueOf(object)).getOrDefault("userMsg", ""));
    }

    @Override
    public void showRefundInfo(String value) {
        show("已提交：" + value);
    }

    @Override
    public void showCodeChecked() {
        show("验证码正确");
    }

    @Override
    public void showRefundError(String error) {
        show("失败：" + error);
    }

    @Override
    public void showRefundResult(Object message) {
        JSONObject account = JSON.parseObject(String.valueOf(message));
        show("退款账户：" + value(account.getString("bname")) + " " + value(account.getString("bcard")));
    }
}
