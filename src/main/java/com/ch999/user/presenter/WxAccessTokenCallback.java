/*
 * Handles the response of the WeChat access-token exchange that loginWithWeChat starts. On success
 * it parses the JSON and, when the response has an access_token, requests the WeChat user info
 * with that token and openid. It passes itself along so the next step can reach the presenter and
 * its context. Errors go to the presenter's wxView.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ContextJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

//微信头像
class WxAccessTokenCallback extends ContextJsonCallback<String> {
    final UserCenterPresenter presenter;
    final Context callContext;

    WxAccessTokenCallback(UserCenterPresenter presenter, Context context, HttpCallback httpCallback, Context callContext) {
        super(context, httpCallback);
        this.presenter = presenter;
        this.callContext = callContext;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.presenter.wxView.onError("微信授权失败 \n" + e.getMessage());
    }

    @Override
    public void onSucc(Object result, String resultNote, String msg, int sourceType) {
        JSONObject jsonObject = JSON.parseObject(result.toString());
        // If there is no access_token key, for example in an error body, the chain stops without
        // any call to wxView.
        if (jsonObject.containsKey("access_token"))
            this.presenter.userRequest.getWxUserInfo(this.callContext, jsonObject.getString("access_token"), jsonObject.getString("openid"), new WxUserInfoCallback(this, this.callContext, new HttpCallback()));
    }
}
