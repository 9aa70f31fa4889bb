/*
 * Lets the user set or change a password. onCreate asks once whether a password exists, and that
 * answer decides which request the submit button sends. Every reply comes back to onSuccess or
 * onFail tagged with one of the int request types, and the tag decides the message shown.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.R;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.UserCallbacks;

/**
 * Password and security: sets a password with a verify code when the user has none, else changes
 * it with the old one.
 */
public class UserPasswordActivity extends AppCompatActivity implements UserCallbacks.IntResultCallback, UserCallbacks.CodeResultCallback {

    /**
     * These request tags are passed with each call and come back in the callbacks; they only need
     * to be distinct.
     */
    private static final int CHECK_PASSWORD = 1;
    private static final int UPDATE_PASSWORD = 2;
    private static final int SET_PASSWORD = 3;
    private static final int SEND_CODE = 4;

    private TextView tvInfo;
    /**
     * Stays false until the CHECK_PASSWORD reply arrives, so a submit tapped before then takes the
     * change-with-old-password path.
     */
    private boolean passwordIsNull;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_password);
        tvInfo = findViewById(R.id.tv_user_password_info);
        EditText etOld = findViewById(R.id.et_user_password_old);
        EditText etNew = findViewById(R.id.et_user_password_new);
        EditText etCode = findViewById(R.id.et_user_password_code);
        // The casts choose the presenter constructor for each callback interface, since this
        // activity implements both.
        UserCenterPresenter passwordPresenter = new UserCenterPresenter((UserCallbacks.IntResultCallback) this);
        UserCenterPresenter codePresenter = new UserCenterPresenter((UserCallbacks.CodeResultCallback) this);
        passwordPresenter.checkPasswordIsNull(CHECK_PASSWORD, this);
        findViewById(R.id.btn_user_password_send_code).setOnClickListener(v -> codePresenter.sendVerifyCode(SEND_CODE, this));
        findViewById(R.id.btn_user_password_submit).setOnClickListener(v -> {
            if (passwordIsNull) {
                codePresenter.setPassword(SET_PASSWORD, this, etNew.getText().toString(), etCode.getText().toString());
            } else {
                // The change request sends the stored user id along with the old and new text.
                passwordPresenter.updatePassword(UPDATE_PASSWORD, this, BaseInfo.getInstance(this).getInfo().getUserId(),
                        etOld.getText().toString(), etNew.getText().toString());
            }
        });
    }

    @Override
    public void onSuccess(int type, Object result) {
        if (type == CHECK_PASSWORD) {
            // The reply is the whole JSON; its data tells whether no password is set yet.
            passwordIsNull = JSON.parseObject(result.toString()).getBooleanValue("data");
            tvInfo.setText(passwordIsNull ? "未设置密码" : "已设置密码");
        } else if (type == SEND_CODE) {
            tvInfo.setText("验证码已发送");
        } else {
            tvInfo.setText("密码已修改");
        }
    }

    @Override
    public void onFail(int type, String msg) {
        // Failures of every request type share this display and leave passwordIsNull unchanged.
        tvInfo.setText(msg);
    }
}
