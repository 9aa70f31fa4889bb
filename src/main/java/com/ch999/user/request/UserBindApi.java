/*
 * Sends the account-binding lookup and change requests for the user held in BaseInfo. The context
 * given to the constructor serves both to read that user and to tag the requests for cancellation;
 * both calls are GETs under a shared user API base.
 */
package com.ch999.user.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.user.model.BindUserInfo;
import com.ch999.user.model.UserBindManageData;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

public class
UserBindApi {
    public Context context;
    /**
     * Static, so ApiConfig.getHost() is read once when the class is loaded and shared by all
     * instances.
     */
    private static String baseUrl = ApiConfig.getHost() + "/web/api/user/";

    public UserBindApi(Context context) {
        this.context = context;
    }

    public void fetchUserBindInfo(ActivityJsonCallback<BindUserInfo> callback) {
        // With no stored user id the method returns without a request, so the callback is never
        // invoked. The time parameter is the current millisecond clock, so repeated calls differ
        // in their query.
        String userId = BaseInfo.getInstance(context).getInfo().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            new HttpHelper().get()
                    .url(baseUrl + "checkUserBindInfo/v1")
                    .param("userid", userId)
                    .param("time", String.valueOf(System.currentTimeMillis()))
                    .tag(context)
                    .build()
                    .execute(callback);
        }
    }

    public void manageUserBind(String openId, int kinds, String operate, String unionId, String weixinInfo, String password,
                               boolean rebindFlag, String verifyCode, String nickname, ActivityJsonCallback<UserBindManageData> callback) {
        String weixinInfoJson;
        // A non-empty weixinInfo must be JSON text. fastjson parses and re-serialises it, and the
        // result goes out as weixinInfo. An empty or null value is passed through unchanged.
        if (!com.scorpio.mylib.Tools.StringUtils.isEmpty(weixinInfo)) {
            weixinInfoJson = JSON.parseObject(weixinInfo).toJSONString();
        } else {
            weixinInfoJson = weixinInfo;
        }
        // Every field, password included, goes as a GET query parameter; type is fixed at 1 and
        // rebindFlag is sent through booleanParam.
        new HttpHelper().get()
                .url(baseUrl + "userBindManage/v2")
                .param("password", password)
                .param("operate", operate)
                .param("openid", openId)
                .intParam("kinds", kinds)
                .param("unionid", unionId)
                .intParam("type", 1)
                .booleanParam("rebindFlag", rebindFlag)
                .param("weixinInfo", weixinInfoJson)
                .param("nickname", nickname)
                .param("verifyCode", verifyCode)
                .tag(context)
                .build()
                .execute(callback);
    }
}
