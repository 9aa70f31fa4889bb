/*
 * Signs the user in through UserAccountApi: each button sends one request, and the outcome goes
 * into the single tvInfo line. Password and code login, token validation, third-party login and
 * binding all end in onLoginSuccess, which stores userid and signTicket in BaseInfo. The QQ and
 * WeChat flows first fetch the user's profile, then call thirdLogin. thirdLogin records bindType,
 * openId and unionId in fields before it asks the server. The bind check, bind, register and plain
 * login buttons later read those fields, so they carry only empty strings until a third-party flow
 * has reached thirdLogin.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.ContextJsonCallback;
import com.ch999.user.R;
import com.ch999.user.model.CMCCLoginData;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.user.model.QQInfo;
import com.ch999.user.model.ReLoginInfo;
import com.ch999.user.request.UserAccountApi;
import com.ch999.user.request.UserContracts;
import com.ch999.util.NewUserData;
import com.ch999.util.UserData;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Routers.Router;

import config.WxConfig;
import okhttp3.Call;

/**
 * Login: password, dynamic code, one-click token, QQ and WeChat, re-login info, bind check by phone
 * and binding a QQ/WeChat account to an account. The third-party sign-in gives its token or code in
 * the third field.
 */
public class LoginActivity extends AppCompatActivity implements UserContracts.PasswordView,
        UserContracts.PhoneCheckView, UserContracts.BindView {

    /** bindType of QQ; any other value is WeChat. */
    private static final String QQ = "1";
    /**
     * Type the WeChat flow hands to thirdLogin, which stores it in bindType.
     */
    private static final String WEIXIN = "2";

    /**
     * Shared by every request this screen sends.
     */
    private final UserAccountApi api = new UserAccountApi();
    private TextView tvInfo;
    private EditText etPhone;
    private EditText etPassword;
    private EditText etThird;
    /**
     * Set only by thirdLogin; until then it is empty, so the bind check and bind buttons send an
     * empty type.
     */
    private String bindType = "";
    /**
     * openId and unionId are written by thirdLogin before its request returns, so they hold the
     * last third-party account tried even if its login failed; login() and the bind button send
     * them, and the register button puts openId into the route.
     */
    private String openId = "";
    private String unionId = "";
    /**
     * Set from the QQ or WeChat profile just before thirdLogin, so the hint shown when that login
     * fails can name the account.
     */
    private String nickname = "";
    /**
     * Raw extra text of the WeChat user-info reply; only the WeChat flow writes it, and the bind
     * button sends it.
     */
    private String weixinInfo = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_login);
        tvInfo = findViewById(R.id.tv_login_info);
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
        etThird = findViewById(R.id.et_login_third);
        // Both buttons share login(); the number picks password (0) or dynamic code (1).
        findViewById(R.id.btn_login_password).setOnClickListener(v -> login(0));
        findViewById(R.id.btn_login_code).setOnClickListener(v -> login(1));
        // Requests a dynamic code for the phone, with the third field as the image code; success
        // only shows a hint and changes no state.
        findViewById(R.id.btn_login_send_code).setOnClickListener(v ->
                api.sendDynamicPwd(this, text(etPhone), text(etThird), false, new ContextJsonCallback<String>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        showHint("动态码已发送");
                    }
                }));
        // Validates the token typed in the third field; unlike login(), the success path hands
        // extra, not data, to onLoginSuccess, so extra must hold the JSON reply with its data
        // object.
        findViewById(R.id.btn_login_token).setOnClickListener(v ->
                api.validToken(this, text(etThird), new ActivityJsonCallback<CMCCLoginData>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        onLoginSuccess(extra, null);
                    }
                }));
        findViewById(R.id.btn_login_qq).setOnClickListener(v -> loginWithQq());
        findViewById(R.id.btn_login_weixin).setOnClickListener(v -> loginWithWeixin());
        // Shows the nickname and mobile of the last sign-in; nothing is stored.
        findViewById(R.id.btn_login_relogin).setOnClickListener(v ->
                api.fetchReLoginInfo(this, new ActivityJsonCallback<ReLoginInfo>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        ReLoginInfo info = (ReLoginInfo) data;
                        showHint("上次登录：" + info.getNickName() + " " + info.getMobile());
                    }
                }));
        // Checks the phone against the bind type recorded by the last thirdLogin; only needVerify
        // reaches the screen.
        findViewById(R.id.btn_login_check_bind).setOnClickListener(v ->
                api.checkBindByPhone(this, bindType, text(etPhone), new ActivityJsonCallback<CheckBindPhoneResult>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onCheckError(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        onCheckResult(((CheckBindPhoneResult) data).isNeedVerify(), (CheckBindPhoneResult) data);
                    }
                }));
        // Binds the last third-party account to the phone and password account, sending the
        // openId, unionId, nickname and weixinInfo fields; a success goes through onLoginSuccess,
        // so the reply must have the same data envelope as a login.
        findViewById(R.id.btn_login_bind).setOnClickListener(v ->
                api.bindQqOrWeixin(this, bindType, text(etPhone), text(etPassword), "0", openId, unionId, nickname, weixinInfo,
                        new ActivityJsonCallback<NewUserData.DataBean>(this, new HttpCallback()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                onBindFailure(e.getMessage());
                            }

                            @Override
                            public void onSucc(Object data, String extra, String msg, int id) {
                                onBindSuccess(extra);
                            }
                        }));
        // openId is appended as-is, so with no third-party attempt the path ends in "?openId="
        // with an empty value.
        findViewById(R.id.btn_login_register).setOnClickListener(v ->
                new Router.Builder().setPath(RegisterActivity.ROUTE + "?openId=" + openId).setContext(this).navigate());
    }

    /**
     * type 0 signs in with the password, 1 with the dynamic code; the third field gives the image code, and a
     * QQ/WeChat account not yet bound is sent with it.
     */
    private void login(int type) {
        // The password field is sent in both modes; for type 1 it carries the dynamic code, which
        // onVerifyCode can fill in.
        api.login(this, text(etPhone), text(etPassword), type, text(etThird), openId, unionId, new ContextJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                // data is the reply text; onLoginSuccess parses it and reads its data object.
                onLoginSuccess(data, null);
            }
        });
    }

    /** The QQ sign-in answers with its access_token and openid, given here as "token,openid". */
    private void loginWithQq() {
        // split never yields an empty array here, since an empty field gives one empty part. For
        // "abc,123" the token is "abc" and openid "123"; for "abc" openid becomes ""; parts after
        // a second comma are dropped.
        String[] auth = text(etThird).split(",");
        JSONObject obj = new JSONObject();
        obj.put("access_token", auth[0]);
        obj.put("openid", auth.length > 1 ? auth[1] : "");
        api.fetchQqUserInfo(this, obj, new ContextJsonCallback<QQInfo>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                nickname = ((QQInfo) data).getNickname();
                // The openid is read back from the same obj sent for the profile; QQ has no
                // unionId, so an empty one is passed.
                thirdLogin(QQ, obj.getString("openid"), "");
            }
        });
    }

    /** The WeChat sign-in answers with an authorization code. */
    private void loginWithWeixin() {
        // Trades the authorization code in the third field for an access token, then fetches the
        // profile with it; thirdLogin runs only after both replies succeed.
        api.fetchWeixinAccessToken(this, WxConfig.APP_ID, "", text(etThird), new ContextJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                // data holds the token reply as JSON text with access_token, openid and unionid;
                // token stays captured for the nested callback.
                JSONObject token = JSON.parseObject(data.toString());
                api.fetchWeixinUserInfo(LoginActivity.this, token.getString("access_token"), token.getString("openid"),
                        new ContextJsonCallback<WXData>(LoginActivity.this, new HttpCallback()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                showMessage(e.getMessage());
                            }

                            @Override
                            public void onSucc(Object data, String extra, String msg, int id) {
                                // extra from the user-info reply is kept verbatim for the later
                                // bind request.
                                weixinInfo = extra;
                                nickname = ((WXData) data).getNickname();
                                // A reply without unionid gives null from getString, which
                                // thirdLogin turns into "".
                                thirdLogin(WEIXIN, token.getString("openid"), token.getString("unionid"));
                            }
                        });
            }
        });
    }

    private void thirdLogin(String type, String openId, String unionId) {
        // Stored before the request so the bind, check and register buttons can use the account
        // even when this login fails.
        this.bindType = type;
        this.openId = openId;
        // Normalizing null keeps both the field and the sent value non-null.
        this.unionId = unionId == null ? "" : unionId;
        api.qqOrWeixinLogin(this, type, openId, this.unionId, new ContextJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Not bound yet: the user binds it to an account by phone.
                showHint(nickname + "：" + e.getMessage());
            }

            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                onLoginSuccess(data, null);
            }
        });
    }

    private static String text(EditText editText) {
        // Reads the current field text; an empty field gives "".
        return editText.getText().toString();
    }

    @Override
    public void showMessage(String string) {
        // showMessage, showHint, onSucc and onFail all overwrite the same line, so only the latest
        // outcome stays visible.
        tvInfo.setText(string);
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showHint(String string) {
        tvInfo.setText(string);
    }

    @Override
    public void onCheckSuccess(Object object) {
        // String.valueOf shows a null object as "null".
        showHint(String.valueOf(object));
    }

    @Override
    public void onCheckResult(boolean needVerify, CheckBindPhoneResult result) {
        // Only needVerify decides the hint; result is not read.
        showHint(needVerify ? "该手机号需验证后绑定" : "该手机号可直接绑定");
    }

    @Override
    public void onCheckError(String msg) {
        showHint(msg);
    }

    @Override
    public void onVerifyCode(String smsCode, int lastInputTime) {
        // Puts a received SMS code in the password field, which login(1) sends as the dynamic
        // code; lastInputTime is not used.
        etPassword.setText(smsCode);
    }

    @Override
    public void onUserData(UserData userData) {
    }

    /** Stores the signed-in user from the reply's data and says so. */
    @Override
    public void onLoginSuccess(Object string, Bundle bundle) {
        // Parses the reply text and takes its data object, e.g.
        // {"data":{"userId":"7","signTicket":"s"}} stores userid "7" and signTicket "s" and shows
        // the id. Text that is not JSON makes parseObject throw, and nothing here catches it.
        JSONObject user = JSON.parseObject(string.toString()).getJSONObject("data");
        // Without a data object nothing is stored and only the plain success text is shown.
        if (user != null) {
            BaseInfo.getInstance(this).update("userid", user.getString("userId"));
            BaseInfo.getInstance(this).update("signTicket", user.getString("signTicket"));
        }
        onSucc(user == null ? "登录成功" : "登录成功：" + user.getString("userId"));
    }

    @Override
    public void onBindSuccess(Object object) {
        // A bind reply is treated as a sign-in and goes through the same parsing and storage.
        onLoginSuccess(object, null);
    }

    @Override
    public void onBindFailure(Object object) {
        // String.valueOf turns a null message into "null".
        onFail(String.valueOf(object));
    }

    @Override
    public void onSucc(Object result) {
        tvInfo.setText(String.valueOf(result));
    }

    @Override
    public void onFail(String error) {
        tvInfo.setText(error);
    }
}
