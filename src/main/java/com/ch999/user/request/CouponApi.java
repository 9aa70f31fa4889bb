/*
 * Builds the coupon-related HTTP requests and sends them through HttpHelper, passing each response
 * to the caller's callback. Every path sits under baseUrl and is tagged with the given context, so
 * HttpHelper.cancelTag(context) can drop it. The list and permission reads are parameterless GETs;
 * adding a prize code and cancelling an exchanged coupon send form parameters, and cancelling a
 * member coupon sends a JSON body.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MemberExchangeCouponBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.model.UnionCouponListBean;
import com.ch999.user.model.UnionPermissionData;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class CouponApi {
    /**
     * Instance field, so ApiConfig.getHost() is read once when a CouponApi is created and a later
     * host change is not seen by that instance; each method appends its own path after
     * "/web/api/".
     */
    private final String baseUrl = ApiConfig.getHost() + "/web/api/";

    public void checkUnionPermission(Context context, ActivityJsonCallback<UnionPermissionData> callback) {
        new HttpHelper().get()
                .url(baseUrl + "exchangeCode/checkUnionCoupon/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchUnionCoupons(Context context, ActivityJsonCallback<UnionCouponListBean> callback) {
        new HttpHelper().get()
                .url(baseUrl + "exchangeCode/unionCouponList/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchMyCoupons(Context context, ActivityJsonCallback<MyCouponListBean> callback) {
        new HttpHelper().get()
                .url(baseUrl + "youhuima/getYouHuiMaList/v3")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void addPrizeCode(Context context, String code, ActivityJsonCallback<AddCouponResultBean> callback) {
        // The code text is sent unchanged as the single form field "code".
        new HttpHelper().post()
                .url(baseUrl + "exchangeCode/addPrizeCode/v2")
                .param("code", code)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchPrizeCodeList(Context context, ActivityJsonCallback<ExchangeCouponListBean> callback) {
        new HttpHelper().get()
                .url(baseUrl + "exchangeCode/prizeExchangeCodeList/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchMemberCouponList(Context context, ActivityJsonCallback<MemberExchangeCouponBean> callback) {
        new HttpHelper().get()
                .url(baseUrl + "youhuima/listMemberExchangeCoupon/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchServiceCoupons(Context context, ActivityJsonCallback<ServiceCouponBean> callback) {
        new HttpHelper().get()
                .url(baseUrl + "exchangeCode/serviceCodeList/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void cancelExchangeCoupon(Context context, MyCouponListBean.ListBean.IntegralCoupon integralCoupon, ActivityJsonCallback<String> callback) {
        // integralCoupon must be non-null because its id and ruleCode are read while the request
        // is built; the id is sent as an int parameter.
        new HttpHelper().post()
                .url(baseUrl + "pointsMall/cancelExchangeCoupon/v1")
                .intParam("id", integralCoupon.getId())
                .param("ruleCode", integralCoupon.getRuleCode())
                .tag(context)
                .build()
                .execute(callback);
    }

    public void cancelMemberCoupon(Context context, MyCouponListBean.ListBean.IntegralCoupon integralCoupon, ActivityJsonCallback<String> callback) {
        // Unlike cancelExchangeCoupon, this posts a JSON object holding only couponMa to a
        // separate endpoint; the map is built fresh per call.
        Map<String, Object> param = new HashMap<>();
        param.put("couponMa", integralCoupon.getCouponMa());
        new HttpHelper().postJson()
                .url(baseUrl + "memberPointExchangeCoupon/cancel/v1")
                .json(param)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void fetchRecommendCoupons(Context context, ActivityJsonCallback<RecommendCouponBean> callback) {
        new HttpHelper().get()
                .url(baseUrl + "youhuima/getRecommendYouHuiMaList")
                .tag(context)
                .build()
                .execute(callback);
    }
}
