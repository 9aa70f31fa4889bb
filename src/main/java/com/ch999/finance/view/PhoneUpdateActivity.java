/*
 * Phone number change screen: three buttons send a code, check the typed code and submit the
 * update. Each passes the route's path and its own type constant, and one callback writes the
 * outcome.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ch999.finance.presenter.PhoneUpdatePresenter;

/**
 * 修改手机号: sends a code to the phone, checks it, then submits the update. The route's path names
 * the operation.
 */
public class PhoneUpdateActivity extends FinanceScreen implements PhoneUpdatePresenter.OperationCallback {

    private static final int SEND_CODE = 1;
    private static final int CHECK_CODE = 2;
    private static final int UPDATE = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // input1 serves both as the new number and as the code, so check and submit read the same
        // field.
        input1.setHint("新手机号 / 验证码");
        input2.setHint("原因");
        PhoneUpdatePresenter presenter = new PhoneUpdatePresenter(this, this);
        action(0, "发送验证码", v -> presenter.sendCode(SEND_CODE, extra("path")));
        action(1, "校验验证码", v -> presenter.checkCode(CHECK_CODE, text1(), extra("path")));
        action(2, "提交", v -> presenter.updatePhone(UPDATE, text1(), text2(), extra("path")));
    }

    @Override
    public void onSuccess(int type, String message) {
        // done is indexed by type: SEND_CODE 1 gives 验证码已发送, CHECK_CODE 2 gives 验证码正确 and UPDATE 3
        // gives 手机号已修改; index 0 is unused.
        String[] done = {"", "验证码已发送", "验证码正确", "手机号已修改"};
        show(done[type] + "：" + message);
    }

    @Override
    public void onFail(int type, String message) {
        show("失败：" + message);
    }
}
