/*
 * Sends order actions to the order service, one HTTP request per method, with the endpoint path
 * built on ApiConfig.getBaseUrl(). Each method copies its arguments into form fields or a JSON
 * body and tags the request with the caller's Context. It then hands the parsed reply to the
 * caller's callback. The class holds no fields, so any instance can be used and the calls need no
 * particular order.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.ch999.jiujibase.data.OrderRebuyData;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.CancelOrderCheckBean;
import com.scorpio.mylib.Tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

import com.scorpio.baselib.http.HttpHelper;
import config.ApiConfig;

public class OrderActionRequest {
    /**
     * Optional parameters go into a map first, then orderId and business are added on top.
     * repairType is sent only when type is non-empty, so a null or "" type leaves it out of the
     * request entirely.
     */
    public void deleteOrder(Context context, String id, String business, String type, ActivityJsonCallback<String> callBack) {
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(type)) {
            params.put("repairType", type);
        }
        new HttpHelper()
                .post()
                .url(ApiConfig.getBaseUrl() + "order/delete/v1")
                .params(params)
                .addParam("orderId", id)
                .addParam("business", business)
                .tag(context)
                .build()
                .execute(callBack);
    }

    /**
     * Sends only the order id as orderId, and the reply is parsed into OrderRebuyData for the
     * callback.
     */
    public void rebuyOrder(Context context, String id, ActivityJsonCallback<OrderRebuyData> callback) {
        new HttpHelper()
                .post()
                .url(ApiConfig.getBaseUrl() + "order/reBuy/v1")
                .addParam("orderId", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 支持类型判断是否能取消订单
     *
     * @param type         取消类型
     */
    public void checkCancelOrder(Context context, String subOrder, String type, ActivityJsonCallback<CancelOrderCheckBean> callBack) {

        // Unlike the form posts around it, subId and type are posted as a JSON body through
        // postString, so they arrive as body content rather than as form fields.
        HashMap<String, String> formMap = new HashMap<>(1);
        formMap.put("subId", subOrder);
        formMap.put("type", type);

        new HttpHelper().postString()
                .url(ApiConfig.getBaseUrl() + "order/cancerCheck/v1")
                .json(formMap)
                .tag(context)
                .build()
                .execute(callBack);
    }

    /**
     * 取消订单
     *
     * @param type         取消类型
     */
    public void cancelOrder(Context context, String subOrder, String reason,
                            String type, String otherReason,
                            boolean isMoveBasket,
                            ActivityJsonCallback<String> callBack
    ) {
        // The chosen reason's id is sent as reasonId and the free text as otherReason, and
        // subOrder becomes orderId. isMoveBasket is the only argument sent through addBoolParam.
        new HttpHelper()
                .post()
                .url(ApiConfig.getBaseUrl() + "order/cancer/v1")
                .addParam("orderId", subOrder)
                .addParam("reasonId", reason)
                .addParam("type", type)
                .addParam("otherReason", otherReason)
                .addBoolParam("isMoveBasket", isMoveBasket)
                .tag(context)
                .build()
                .execute(callBack);
    }

    /**
     * 通知不限到货 取消订单
     */
    public void cancelNotLimitationArrive(Context context, String id, String basketId,
                                          ActivityJsonCallback<String> callBack) {
        // Both id and basketId are posted as form fields to a path of their own, separate from the
        // order cancel call above.
        new HttpHelper()
                .post()
                .url(ApiConfig.getBaseUrl() + "order/notLimitationArrive/cancer/v1")
                .addParam("id", id)
                .addParam("basketId", basketId)
                .tag(context)
                .build()
                .execute(callBack);
    }

    /**
     * 确认收货
     */
    public static void confirmOrder(Context context, String type, String subOrder, ActivityJsonCallback<String> callback) {
        // This method is static and can be called without an instance.
        new HttpHelper().post()
                .url(ApiConfig.getBaseUrl() + "order/confirmOrder/v1")
                .addParam("type", type)
                .addParam("orderId", subOrder)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The order id is posted as orderId and the coupon code as code, and the callback receives the
     * reply payload as a String.
     */
    public void useOrderCoupon(Context context, String subOrder, String couponCode, ActivityJsonCallback<String> callBack) {
        new HttpHelper()
                .post()
                .url(ApiConfig.getBaseUrl() + "youhuima/useOrderCoupon/v1")
                .addParam("orderId", subOrder)
                .addParam("code", couponCode)
                .tag(context)
                .build()
                .execute(callBack);
    }

    /**
     * 保修信息校验
     */
    public void getGuaranteeInfo(Context context, String subOrder, String imeiCode,
                                 ActivityJsonCallback<ButtonsBean.ActionParamsBean> callBack){
        // A GET, so orderId and imei become query parameters, and the reply is parsed directly
        // into ButtonsBean.ActionParamsBean.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() + "afterService/guarantee/check/v1")
                .addParam("orderId", subOrder)
                .addParam("imei", imeiCode)
                .tag(context)
                .build()
                .execute(callBack);
    }

}
