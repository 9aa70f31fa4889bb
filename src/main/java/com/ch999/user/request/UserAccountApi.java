/*
 * Builds the account requests for login, registration, password reset and third-party binding, and
 * sends each through HttpHelper tagged with the caller's context. Requests to the app's own
 * service are built on ApiConfig.getApiUrl(), read at each call, while the QQ and WeChat OAuth
 * lookups go straight to those public endpoints. Login and the dynamic-password SMS gather their
 * fields in static helpers that drop empty values; bindQqOrWeixin adds weixinInfo only for some
 * bind types, and the remaining methods place each argument as given. Results reach the caller
 * through the supplied callback, typed per endpoint.
 */
package com.ch999.user.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.ContextJsonCallback;
import com.ch999.user.model.CMCCLoginData;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.user.model.QQInfo;
import com.ch999.user.model.ReLoginInfo;
import com.ch999.util.NewUserData;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.Tools.StringUtils;

import config.ApiConfig;
import config.WxConfig;

import java.util.HashMap;
import java.util.Map;

public class UserAccountApi {

    /**
     * The token is posted as the single form field "token"; the response is parsed as
     * CMCCLoginData.
     */
    public void validToken(Context context, String token, ActivityJsonCallback<CMCCLoginData> callback) {
        new HttpHelper().post()
                .url(ApiConfig.getApiUrl() + "user/validToken/v2")
                .param("token", token)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void qqOrWeixinLogin(Context context, String actionType, String openId, String unionId, ContextJsonCallback<String> callback) {
        // Posts openId, the action type under "type" and unionId; this method does no empty-value
        // filtering, unlike login.
        new HttpHelper().post()
                .url(ApiConfig.getApiUrl() + "user/qqOrWeixinLogin/v1")
                .param("openId", openId)
                .param("type", actionType)
                .param("unionId", unionId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void register(Context context, String mobile, String smsCode, String password,
                         String openId, ActivityJsonCallback<NewUserData.DataBean> callback) {
        // All four fields go in one form body; the SMS code uses the key "SMSCode" with that
        // capitalisation, as in sendRegisterVerify.
        new HttpHelper().post()
                .url(ApiConfig.getApiUrl() + "user/register/v1")
                .param("mobile", mobile).param("SMSCode", smsCode).param("password", password)
                .param("openId", openId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void sendRegisterVerify(Context context, String mobile, String smsCode, ActivityJsonCallback<String> callback) {
        // Sends the same mobile and SMSCode fields that register posts, but as GET query
        // parameters.
        new HttpHelper().get()
                .url(ApiConfig.getApiUrl() + "user/registerVerification/v1")
                .param("mobile", mobile)
                .param("SMSCode", smsCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void sendRegisterSmsCode(Context context, String mobile, String imgCode, ActivityJsonCallback<String> callback) {
        // The image code goes as "imgCode" here, whereas sendDynamicPwd sends its image code under
        // "verify".
        new HttpHelper().get()
                .url(ApiConfig.getApiUrl() + "user/registerSendVerify/v2")
                .param("mobile", mobile)
                .param("imgCode", imgCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void sendDynamicPwd(Context context, String mobile, String imgCode, boolean isNeedCheck, ContextJsonCallback<String> callback) {
        // Fields come from buildPhoneParams, so the image code argument travels as "verify" and
        // only when non-empty.
        new HttpHelper().post()
                .url(ApiConfig.getApiUrl() + "dynamicPwdSms/v2")
                .params(buildPhoneParams(mobile, imgCode, isNeedCheck))
                .tag(context)
                .build()
                .execute(callback);
    }

    public void updatePassword(Context context, String phone, String sms, String pwd,
                               ActivityJsonCallback<String> callback) {
        // The SMS code is sent as "validCode", not "SMSCode" as in registration.
        new HttpHelper().post()
                .url(ApiConfig.getApiUrl() + "user/updatePwd/v2")
                .param("validCode", sms).param("mobile", phone).param("password", pwd)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * loginType is sent as a decimal string under "type". Empty optional fields are left out;
     * see buildLoginParams.
     */
    public void login(Context context, String phone, String password, int loginType,
        String verify, String openId, String unionId, ContextJsonCallback<String> callback) {
        new HttpHelper().post()
                .url(ApiConfig.getApiUrl() + "user/login/v2")
                .params(buildLoginParams(phone, password, loginType, verify, openId, unionId))
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchQqUserInfo(Context context, JSONObject obj, ContextJsonCallback<QQInfo> callback) {
        // obj must hold access_token and openid, read with fastjson getString; the app id is
        // WxConfig.QQ_APP_ID and format=json asks for a JSON response.
        new HttpHelper().get()
                .url("https://graph.qq.com/user/get_simple_userinfo")
                .param("access_token", obj.getString("access_token"))
                .param("oauth_consumer_key", WxConfig.QQ_APP_ID)
                .param("openid", obj.getString("openid"))
                .param("format", "json")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchWeixinAccessToken(Context context, String appId, String appSecret, String code, ContextJsonCallback<String> callback) {
        // Standard WeChat OAuth code exchange: the one-time code plus app id and secret with
        // grant_type authorization_code; the raw JSON string goes to the callback for the caller
        // to parse.
        new HttpHelper().get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .param("appid", appId)
                .param("secret", appSecret)
                .param("code", code)
                .param("grant_type", "authorization_code")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchWeixinUserInfo(Context context, String token, String openId, ContextJsonCallback<WXData> callback) {
        // Expects an access token and openid of the kind fetchWeixinAccessToken returns; the
        // profile is parsed as WXData.
        new HttpHelper().get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .param("access_token", token)
                .param("openid", openId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void bindQqOrWeixin(Context context, String bindType, String username, String password, String type, String openId,
                               String unionId, String nickname, String unionInfo, ActivityJsonCallback<NewUserData.DataBean> callback) {
        // weixinInfo is added for every bindType other than "1", null included, because equals is
        // called on the literal; the other fields are then added as separate params.
        Map<String, String> param = new HashMap<>();
        if (!"1".equals(bindType)) {
            param.put("weixinInfo", unionInfo);
        }
        new HttpHelper().post()
                .url(ApiConfig.getApiUrl() + "user/qqOrWeixinBind/v1")
                .params(param)
                .param("type", type)
                .param("username", username)
                .param("password", password)
                .param("openId", openId)
                .param("bindType", bindType)
                .param("unionId", unionId)
                .param("nickname", nickname)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchReLoginInfo(Context context, ActivityJsonCallback<ReLoginInfo> callback) {
        new HttpHelper().get()
                .url(ApiConfig.getApiUrl() + "user/reLoginInfo/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void checkBindByPhone(Context context, String type, String phone, ActivityJsonCallback<CheckBindPhoneResult> callback) {
        // Phone and type go as GET query parameters; the result is parsed as CheckBindPhoneResult.
        new HttpHelper().get()
                .url(ApiConfig.getApiUrl() + "user/checkBindByPhone")
                .param("phone", phone)
                .param("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Null or empty optional values are omitted instead of sent blank. For example, loginType 0
     * with an empty verify gives username, password and type="0", and no "verify" key.
     */
    private static Map<String, String> buildLoginParams(String phone, String password, int loginType,
        String verify, String openId, String unionId) {
        Map<String,String> param = new HashMap<>();
        param.put("username", phone);
        param.put("password",password);
        param.put("type",loginType + "");
        if (!StringUtils.isEmpty(verify)) {
            param.put("verify", verify);
        }
        if (!StringUtils.isEmpty(openId)) {
            param.put("openId", openId);
        }
        if (!StringUtils.isEmpty(unionId)) {
            param.put("unionId", unionId);
        }
        return param;
    }

    private static Map<String, String> buildPhoneParams(String phone, String verify, boolean isNeedCheck) {
        // needCheck is sent as "1" only when true and is otherwise omitted, never sent as "0".
        // Example: an empty verify with isNeedCheck false yields a map with phone alone.
        Map<String, String> param = new HashMap<>();
        param.put("phone", phone);
        if (!StringUtils.isEmpty(verify)) {
            param.put("verify", verify);
        }
        if (isNeedCheck) {
            param.put("needCheck", "1");
        }
        return param;
    }
}
