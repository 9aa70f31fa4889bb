/*
 * Builds the HTTP requests for the payment screens against order endpoints under ApiConfig's host,
 * one method per endpoint, each passing the response straight to the caller's callback. Lookup and
 * payment calls use GET or form POST and send every number as its Java text form, while getPayUrl
 * and saveInvoiceInfo post a body instead of fields. The only state is the base URL, so the
 * methods can be called in any order.
 */
package com.ch999.payment.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.CartConfirmInvoiceBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.payment.model.bean.PayShowInfoBean;
import com.ch999.payment.model.bean.PaymentDetailData;
import com.scorpio.baselib.http.HttpHelper;
import config.ApiConfig;

public class PaymentApiModel {

    /**
     * Read once per instance when the model is constructed, so a host change made later through
     * ApiConfig does not reach an existing model.
     */
    private final String baseUrl = ApiConfig.getHost()+"/web/api/";

    public void getHelpPayInfo( Context context, String subToken, JsonResponseCallback<PayShowInfoBean> callback){

        // The caller's subToken is sent under the lowercase key subtoken.
        new HttpHelper().get().url(baseUrl+"order/helpPay/v1")
                .addParams("subtoken",subToken)
                .tag(context)
                .build().execute(callback);

    }

    public void getOtherPaymentMethod( Context context, int type, String id, double price, ActivityJsonCallback<PaymentDetailData> callback) {
        // The order id goes out as subId here, unlike getPaymentMethod which sends it as id, and
        // checkUser and isPublicWechat are fixed at true and false on every call.
        new HttpHelper().get().url(baseUrl+"order/otherPaymentMethod/v6")
                .addIntParam("type", type)
                .addParams("subId", id)
                .addParams("price", price + "")
                .addBooleanParam("checkUser",true)
                .addBooleanParam("isPublicWechat",false)
                .tag(context)
                .build().execute(callback);
    }

    public void getPaymentMethod(Context context, int type, String id, double price, double coin, double balance, double point, ActivityJsonCallback<PaymentDetailData> callback){

        // Each double goes out through Double.toString, so a price of 100 is sent as "100.0" and
        // 10000000 as "1.0E7"; govVersion is sent as 2 on every call.
        new HttpHelper().get().url(baseUrl+"order/paymentMethod/v7")
                .addIntParam("type", type)
                .addParams("id", id)
                .addParams("price", price + "")
                .addParams("coin", coin + "")
                .addParams("balance", balance + "")
                .addParams("point", point + "")
                .addIntParam("govVersion", 2)
                .tag(context)
                .build().execute(callback);

    }

    public void payByCoinOrBalance(Context context, String subId, double coin, double balance, double point, String password,
                                   ActivityJsonCallback<String> callback){
        // Posted as form fields, with the password passed through exactly as the caller gives it.
        new HttpHelper().post().url(baseUrl+"order/paymentByCoinOrBalance/v1")
                .addParams("subId",subId)
                .addParams("coin",coin + "")
                .addParams("balance",balance + "")
                .addParams("point",point + "")
                .addParams("password",password)
                .tag(context)
                .build().execute(callback);
    }

    public void recordUserPayment(Context context, String payDesc, ActivityJsonCallback<String> callback){
        new HttpHelper().post().url(baseUrl+"order/recordUserPayment/v2")
                .addParams("payDesc",payDesc)
                .tag(context)
                .build().execute(callback);
    }

    /**
     * Parameter names differ from the wire keys: payNumber is sent as fenqiNum, type as
     * channelConfigId, payStyle as payTypeCode and govOrderType as govCoupon.
     */
    public void getPayUrl(Context context, String payPrice, int payNumber, int type, int orderType, String payStyle, String sub_id,
                          int source, int govOrderType, JsonResponseCallback<String> callback){
        JSONObject params= new JSONObject();

        params.put("price", payPrice);
        params.put("fenqiNum", payNumber);
        params.put("channelConfigId", type);
        params.put("orderType", orderType);
        params.put("payTypeCode",payStyle);
        params.put("sub_id", sub_id);
        params.put("govCoupon", govOrderType);

        // source is added only for orderType 5; for any other order type the key is absent from
        // the body rather than set to zero.
        if(orderType == 5){
            params.put("source", source);
        }

        // The fastjson object is serialized to text and posted as the raw request body.
        new HttpHelper().postString()
                .url(baseUrl+"order/getPayUrl/v2")
                .content(params.toJSONString())
                .tag(context)
                .build().execute(callback);
    }

    public void saveInvoiceInfo(Context context, CartConfirmInvoiceBean invoiceBean, JsonResponseCallback<String> callback){

        new HttpHelper().postString()
                .url(baseUrl+"order/saveSubInvoiceInfo/v1")
                .contentBean(invoiceBean)
                .tag(context)
                .build().execute(callback);

    }

}
