/*
 * Remote side of the pay password contract: each call reads ApiConfig.getApiUrl() at call time,
 * tags the request with the context and hands the string result to the callback.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;
import user.coupon.PayPasswordContract;

/**
 * Implements the pay password remote contract. sendVerifyCode requests the verification code,
 * and updatePayPassword updates the pay password.
 */
public class PayPasswordApi implements PayPasswordContract.Remote {
    @Override
    public void sendVerifyCode(Context context, ActivityJsonCallback<String> callback) {
        new HttpHelper().get()
                .url(ApiConfig.getApiUrl() + "user/sendPayPwdVerify/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void updatePayPassword(Context context, String verify, String oldPwd, String newPwd,
                               ActivityJsonCallback<String> callback) {
        // Arguments map to form fields by meaning, not position: newPwd goes as payPassword,
        // oldPwd as oldPayPassword and verify as code.
        new HttpHelper().post()
                .url(ApiConfig.getApiUrl() + "user/updatePayPassword/v2")
                .param("payPassword", newPwd)
                .param("oldPayPassword", oldPwd)
                .param("code", verify)
                .tag(context)
                .build()
                .execute(callback);
    }
}
