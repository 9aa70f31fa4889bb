/*
 * Lets the user request a pay-password verify code and submit a change, handing both to a
 * PayPasswordContract.Model and showing loading, messages and the result in one text line.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.user.R;

import user.coupon.PayPasswordContract;
import user.coupon.PayPasswordModel;

/**
 * Pay password: sends the verify code and changes the pay password with it and the old one.
 */
public class PayPasswordActivity extends AppCompatActivity implements PayPasswordContract.View {

    private TextView tvInfo;
    /**
     * Assigned only in bindModel; the click handlers read it when pressed, so it must be bound
     * before either button is used.
     */
    private PayPasswordContract.Model model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_pay_password);
        tvInfo = findViewById(R.id.tv_user_pay_password_info);
        EditText etCode = findViewById(R.id.et_user_pay_password_code);
        EditText etOld = findViewById(R.id.et_user_pay_password_old);
        EditText etNew = findViewById(R.id.et_user_pay_password_new);
        // The created instance is not kept here; this screen holds only what bindModel receives.
        new PayPasswordModel(this);
        findViewById(R.id.btn_user_pay_password_send).setOnClickListener(v -> model.sendVerifyCode(this));
        // Reads the three fields at click time and passes code, old and new password in that
        // order.
        findViewById(R.id.btn_user_pay_password_submit).setOnClickListener(v -> model.updatePayPassword(this,
                etCode.getText().toString(), etOld.getText().toString(), etNew.getText().toString()));
    }

    @Override
    public void bindModel(PayPasswordContract.Model model) {
        this.model = model;
    }

    @Override
    public void showLoading() {
        tvInfo.setText("提交中");
    }

    @Override
    public void hideLoading() {
        // Clearing the line removes the loading text.
        tvInfo.setText("");
    }

    @Override
    public void showMessage(String message) {
        tvInfo.setText(message);
    }

    @Override
    public void showToast(String message) {
        tvInfo.setText(message);
    }

    @Override
    public void showResult(Object object) {
        // The result object is ignored; any success shows the same fixed text.
        tvInfo.setText("支付密码已修改");
    }
}
