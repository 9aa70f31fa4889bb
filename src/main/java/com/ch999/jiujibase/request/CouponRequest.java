/*
 * Stateless request builders for coupon and card endpoints. Each method builds one HttpHelper
 * request against ApiConfig's base URL, tags it with the given context and executes it with the
 * caller's ActivityJsonCallback. Results arrive only through that callback, since no method
 * returns anything.
 */
package com.ch999.jiujibase.request;

import android.content.Context;

import com.ch999.jiujibase.data.ShareInfo;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.model.ExchangeMemberCoupon;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
public class CouponRequest {


    /**
     * 选择/添加优惠码
     */
    public void addTmpCoupon(Context context, String orderId, String code, String selectCode, boolean addFlag, ActivityJsonCallback<CouponBean> callBack) {
        // POST that adds a new code or selects an existing one, depending on addFlag.
        // canPointExchangeCoupon is always sent as 1.
        new HttpHelper()
                .post()
                .url(ApiConfig.getBaseUrl() + "youhuima/addOrSelectTmpCoupon/v1")
                .addParam("orderId", orderId)
                .addParam("code", code)
                .addParam("selectCode", selectCode)
                .addBoolParam("addFlag", addFlag)
                .addIntParam("canPointExchangeCoupon", 1)
                .tag(context)
                .build()
                .execute(callBack);
    }


    /**
     * POST that exchanges a member welfare coupon. The id and from values go through unchanged.
     */
    public void exchangeMemberCoupon(Context c, String id, String from, ActivityJsonCallback<ExchangeMemberCoupon> callBack) {
        new HttpHelper()
                .post()
                .url(ApiConfig.getBaseUrl() + "pointsMall/userWelfare/exchangeMemberCoupon/v1")
                .addParam("id", id)
                .addParam("from", from)
                .tag(c)
                .build()
                .execute(callBack);
    }

    /**
     * POST that gives a number card by cardId. The response is parsed as ShareInfo.
     */
    public void giveNumberCard(Context context, String cardId, ActivityJsonCallback<ShareInfo> callBack) {
        new HttpHelper()
                .post()
                .url(ApiConfig.getBaseUrl() + "numberCard/give/v2")
                .addParam("cardId", cardId)
                .tag(context)
                .build()
                .execute(callBack);
    }


    /**
     * 获取优惠码列表
     */
    public void queryCouponList(Context c, String type, String id, String selectedCode, String newCode,
                                String delivery, String area, String addressId, boolean useMemberInterest, int selectTradeInTheOld, int selectMaxPriceCoupon,
                                String basketIds, ActivityJsonCallback<CouponBean> callback) {
        // Unlike the other methods this is a GET. basketIds is sent under the name
        // yearPackageInfo, and canPointExchangeCoupon is fixed at 1 as in addTmpCoupon.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() + "order/queryYouHuiMaList/v2")
                .addParam("type", type)
                .addParam("id", id)
                .addParam("selectedCode", selectedCode)
                .addParam("newCode", newCode)
                .addParam("delivery", delivery)
                .addParam("area", area)
                .addParam("addressId", addressId)
                .addBoolParam("useMemberInterest", useMemberInterest)
                .addIntParam("selectTradeInTheOld", selectTradeInTheOld)
                .addIntParam("canPointExchangeCoupon", 1)
                .addIntParam("selectMaxPriceCoupon", selectMaxPriceCoupon)
                .addParam("yearPackageInfo", basketIds)
                .tag(c)
                .build()
                .execute(callback);
    }


}
