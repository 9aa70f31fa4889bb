/*
 * Runs sign-up and password reset on one screen: each button sends one request with the current
 * field values and writes the outcome to tvInfo. Sign-up uses three buttons: an SMS code requested
 * with the phone and image code, a check of that code, then the register call with phone, code,
 * password and the openId extra. A successful register stores userid and signTicket in BaseInfo
 * under the same keys the login screen uses. Password reset reuses the same fields, requesting its
 * SMS through ApiRequest before calling updatePassword.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.ContextJsonCallback;
import com.ch999.user.R;
import com.ch999.user.request.UserAccountApi;
import com.ch999.user.request.UserViewContracts;
import com.ch999.util.NewUserData;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * Registration (image code, SMS code, verify, register) and resetting a forgotten password. The login screen
 * opens it with the openId of a QQ/WeChat account not yet bound.
 */
public class RegisterActivity extends AppCompatActivity implements UserViewContracts.RegisterView,
        UserViewContracts.VerifyView, UserViewContracts.ForgotPasswordView {

    /**
     * The login screen builds its navigation path from this value with ?openId= appended.
     */
    public static final String ROUTE = "https://m.shop.example/register";

    /**
     * Shared by every request here except the reset SMS, which goes through ApiRequest.
     */
    private final UserAccountApi api = new UserAccountApi();
    private TextView tvInfo;
    private EditText etPhone;
    /**
     * Phone, SMS code and password fields are read by both sign-up and reset; the image code field
     * stays local because only the two SMS buttons use it.
     */
    private EditText etSmsCode;
    private EditText etPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_register);
        tvInfo = findViewById(R.id.tv_register_info);
        etPhone = findViewById(R.id.et_register_phone);
        EditText etImgCode = findViewById(R.id.et_register_img_code);
        etSmsCode = findViewById(R.id.et_register_sms_code);
        etPassword = findViewById(R.id.et_register_password);
        // Sends the phone with the image code; success only shows a hint.
        findViewById(R.id.btn_register_send_sms).setOnClickListener(v ->
                api.sendRegisterSmsCode(this, text(etPhone), text(etImgCode), new ActivityJsonCallback<String>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        showHint("短信验证码已发送");
                    }
                }));
        // Checks the SMS code for the phone; success only changes the message, and no state is
        // kept.
        findViewById(R.id.btn_register_verify).setOnClickListener(v ->
                api.sendRegisterVerify(this, text(etPhone), text(etSmsCode), new ActivityJsonCallback<String>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        onVerifySuccess();
                    }
                }));
        // The openId extra is read at click time; getStringExtra gives null when the intent has
        // none.
        findViewById(R.id.btn_register_submit).setOnClickListener(v ->
                api.register(this, text(etPhone), text(etSmsCode), text(etPassword), getIntent().getStringExtra("openId"),
                        new ActivityJsonCallback<NewUserData.DataBean>(this, new HttpCallback()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                showError(e.getMessage());
                            }

                            @Override
                            public void onSucc(Object data, String extra, String msg, int id) {
                                // Wraps the DataBean in a NewUserData so onRegisterSuccess gets
                                // the type its view contract expects.
                                NewUserData userData = new NewUserData();
                                userData.setData((NewUserData.DataBean) data);
                                onRegisterSuccess(userData);
                            }
                        }));
        // Goes through ApiRequest with a ContextJsonCallback, so data is the reply text; its data
        // string is parsed out and shown as the hint.
        findViewById(R.id.btn_register_reset_sms).setOnClickListener(v ->
                new ApiRequest().sendResetPasswordSms(this, text(etPhone), text(etImgCode), new ContextJsonCallback<String>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        showHint(JSON.parseObject(data.toString()).getString("data"));
                    }
                }));
        // Resets the password with the phone, the SMS code and the new password from the password
        // field.
        findViewById(R.id.btn_register_reset).setOnClickListener(v ->
                api.updatePassword(this, text(etPhone), text(etSmsCode), text(etPassword),
                        new ActivityJsonCallback<String>(this, new HttpCallback()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                showError(e.getMessage());
                            }

                            @Override
                            public void onSucc(Object data, String extra, String msg, int id) {
                                onResetSuccess(data);
                            }
                        }));
    }

    private static String text(EditText editText) {
        return editText.getText().toString();
    }

    @Override
    public void onRegisterSuccess(NewUserData userData) {
        // A reply without data shows nothing, not even an error; otherwise the id and ticket are
        // stored before the message.
        NewUserData.DataBean user = userData.getData();
        if (user != null) {
            BaseInfo.getInstance(this).update("userid", user.getUserId());
            BaseInfo.getInstance(this).update("signTicket", user.getSignTicket());
            tvInfo.setText("注册成功：" + user.getNickName() + " " + user.getUserId());
        }
    }

    @Override
    public void onVerifySuccess() {
        tvInfo.setText("短信验证成功");
    }

    /**
     * onVerifyComplete and onResetComplete do nothing here.
     */
    @Override
    public void onVerifyComplete() {
    }

    @Override
    public void onResetComplete() {
    }

    @Override
    public void onResetSuccess(Object result) {
        // The result is not read.
        tvInfo.setText("密码已重置");
    }

    @Override
    public void showHint(String message) {
        // Hints and errors share the one text line, so the latest call wins.
        tvInfo.setText(message);
    }

    @Override
    public void showError(String errorMessage) {
        tvInfo.setText(errorMessage);
    }
}
