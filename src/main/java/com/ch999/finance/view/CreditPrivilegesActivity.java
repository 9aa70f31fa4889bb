/*
 * Lists the privileges of the user's credit level; the presenter loads once on open and answers
 * through the generic ResultCallback.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ch999.baseres.ResultCallback;
import com.ch999.finance.data.CreditPrivilegesData;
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
        // A null result counts as having no privileges rather than as a failure.
        if (result == null) {
            show("暂无特权");
            return;
        }
        CreditPrivilegesData data = (CreditPrivilegesData) result;
        // Privileges are joined one per line: level 3 with [a, b] gives "信用等级3特权：" followed by a
        // and b on their own lines, and a null list leaves only the heading.
        show("信用等级" + value(data.level) + "特权：\n" + (data.privileges == null ? "" : TextUtils.join("\n", data.privileges)));
    }

    @Override
    public void onFail(String error) {
        show("失败：" + error);
    }
}
