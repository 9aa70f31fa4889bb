package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ch999.baseres.ResultCallback;
import com.ch999.finance.presenter.CreditPrivilegesPresenter;

/**
 * 信用等级特权
 */
public class CreditPrivilegesActivity extends FinanceScreen implements ResultCallback {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setVisibility(android.view.View.GONE);
        input2.setVisibility(android.view.View.GONE);
        new CreditPrivilegesPresenter(this, this).loadPrivileges();
    }

    @Override
    public void onSucc(Object result) {
        show(result == null ? "暂无特权" : "信用特权已加载");
    }

    @Override
    public void onFail(String error) {
        show("失败：" + error);
    }
}
