package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;
import user.coupon.CouponContract;

/**
 * Implements the coupon remote contract with pay-password endpoints. fetchCoupons requests the
 * verification code, and submitCoupon updates the pay password.
 */
public class PayPasswordApi implements CouponContract.CouponRemote {
    @Override
    public void fetchCoupons(Context context, ActivityJsonCallback<String> callback) {
        new HttpHelper().get()
                .url(ApiConfig.getApiUrl() + "user/sendPayPwdVerify/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * verify is sent as "code"; the old and new passwords go under separate keys.
     */
    @Override
    public void submitCoupon(Context context, String verify, String oldPwd, String newPwd,
                               ActivityJsonCallback<String> callback) {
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
