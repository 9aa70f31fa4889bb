/*
 * Drives the payment screen: each public method calls one PaymentApiModel endpoint and turns its
 * callback into a PaymentView call, so the view never sees raw HTTP results. The main path is
 * getPayUrl, which fetches pay data from the server and then, depending on payStyle, parses it off
 * the main thread and launches WeChat Pay, launches the UnifyPay plugin or Alipay, or hands the
 * data back to the view. Some methods tag requests with the Context passed in, others with the one
 * given at construction, while the Alipay and WeChat launchers use the held Activity.
 * launchMiniProgram skips the server and opens a WeChat mini program with the order fields in its
 * path.
 */
package com.ch999.payment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.data.CartConfirmInvoiceBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.payment.model.PaymentApiModel;
import com.ch999.payment.model.bean.PayShowInfoBean;
import com.ch999.payment.model.bean.PaymentDetailData;
import com.ch999.payment.view.PaymentView;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.http.iface.DataResponse;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.ApiConfig;
import config.WxConfig;
import config.AppPrefs;
import com.ch999.commonUI.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Links PaymentApiModel to PaymentView. The held Activity is what the Alipay and WeChat launchers
 * use, and it is finished after an Alipay success callback.
 */
public class PaymentPresenter {

    PaymentView view;
    PaymentApiModel model;
    Context context;
    Activity activity;
    String payData;

    /**
     * Creates its own PaymentApiModel, so every request from this presenter goes through that one
     * instance and its base URL.
     */
    public PaymentPresenter(Activity activity, Context context, PaymentView view){
        this.context = context;
        this.model = new PaymentApiModel();
        this.view = view;
        this.activity = activity;


    }

    //将一个json串转成map对象
    public void getWxPayParams(String payData, DataResponse dataResponse){
        // Parsing runs on the io scheduler, because in RxJava the subscribeOn nearest the source
        // picks the thread; the map is delivered on the main thread so dataResponse can touch the
        // UI.
        Observable.create((Subscriber<? super HashMap<String, String>> subscriber) -> {
            // Malformed JSON throws inside create, which RxJava routes to onError, so the caller
            // gets onFail with the exception's toString instead of a crash.
            HashMap<String ,String> params = parseJsonToMap(payData);
            subscriber.onNext(params);
            // Exactly one map is emitted per call, and then the stream completes.
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap<String ,String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dataResponse.onFail(throwable.toString());
                    }

                    @Override
                    public void onNext(HashMap<String ,String> params) {
                        dataResponse.onSucc(params);
                    }

                });
    }

    /**
     * Failure and cancel only show a toast. Confirming reports onFail with an empty message. Success stores
     * paybackflage = 1, may post a bus event, then always finishes the activity. payPrice is not
     * read here.
     */
    private void launchAliPay(String result, String payPrice, Intent intent){
        io.github.mayubao.pay_library.AliPayReq pay = new io.github.mayubao.pay_library.AliPayReq.Builder()
                .with(activity)
                .setSignedAliPayOrderInfo(result)
                .create()
                .setOnAliPayListener(new io.github.mayubao.pay_library.AliPayReq.OnAliPayListener() {
                    @Override
                    public void onPayFailure(String payCode) {
                        ToastUtil.show("支付失败");
                    }
                    @Override
                    public void onPayCancel(String payCode) {
                        ToastUtil.show("支付失败");
                    }
                    @Override
                    public void onPayConfirming(String payCode) {
                        view.onFail("");
                    }
                    @Override
                    public void onPaySuccess(String payCode) {
                        AppPrefs.putInt("paybackflage", 1);
                        // The intent must carry an extras bundle, because getExtras() returns null
                        // when there are none. The event is posted only when StringUtils.check
                        // accepts EntryPage and payOrderDataJS is absent.
                        if (StringUtils.check(intent.getExtras().getString("EntryPage")) && !intent.hasExtra("payOrderDataJS")) {
                            BusEvent event = new BusEvent();
                            event.setAction(19075633);
                            BusProvider.getInstance().post(event);
                        }
                        activity.finish();
                    }
                });
        // The request is sent only after the listener is attached, so every Alipay outcome reaches
        // the callbacks above.
        io.github.mayubao.pay_library.PayAPI.getInstance().sendPayRequest(pay);
    }

    private void launchWechatPay(Object result) {
        // Unchecked cast: result must be the HashMap built by getWxPayParams, and a key missing
        // from the server's JSON leaves the matching field null.
        HashMap<String ,String > wxPayData = (HashMap<String ,String >)result;
        String partnerId=wxPayData.get("partnerid");
        String prepayid=wxPayData.get("prepayid");
        String noncestr=wxPayData.get("noncestr");
        String timestamp=wxPayData.get("timestamp");
        String sign=wxPayData.get("sign");

        // The app id comes from WxConfig, not from the server response; only the five signed
        // values come from the pay data.
        io.github.mayubao.pay_library.WechatPayReq wechatPayParam = new io.github.mayubao.pay_library.WechatPayReq.Builder()
                .with(activity)
                .setAppId(WxConfig.APP_ID)
                .setPartnerId(partnerId)
                .setPrepayId(prepayid)//预付款ID
                .setNonceStr(noncestr)//随机串
                .setTimeStamp(timestamp)//时间戳
                .setSign(sign)//签名
                .create();
        io.github.mayubao.pay_library.PayAPI.getInstance().sendPayRequest(wechatPayParam);
    }

    public void launchUnionPay(String payCode) {
        UnifyPayRequest msg = new UnifyPayRequest();
        // The server's pay data is passed through unchanged as payData, and the channel is the
        // same for every call.
        msg.payChannel = "02";
        msg.payData = payCode;
        UnifyPayPlugin plugin = UnifyPayPlugin.getInstance(context);
        // The listener is registered on the shared plugin instance before the request is sent, so
        // this payment's result reaches this presenter's view; any result code other than "0000"
        // is reported as a failure along with the plugin's info text.
        plugin.setListener((resultCode, resultInfo) -> {
            if ("0000".equals(resultCode)) {
                //支付成功
                view.onUnionPayResult(true, resultInfo);
            } else {
                //支付失败
                view.onUnionPayResult(false, resultInfo);
            }
        });
        plugin.sendPayRequest(msg);

    }


    public void loadPayShowInfo(String  subOrderId){
        // The order id is sent as the subtoken of the help-pay request, and both outcomes go to
        // the view's generic onSucc and onFail.
        model.getHelpPayInfo(context, subOrderId, new JsonResponseCallback<PayShowInfoBean>(context) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(PayShowInfoBean result, @Nullable String otherInfo, @Nullable String otherInfoB, int id) {
                view.onSucc(result);
            }
        });
    }


    public void payByCoinOrBalance(Context context, String orderId, double coinCost, double balanceCost, double pointCost, String pwd) {

        // Uses the Context argument rather than the stored one. On success the view receives the
        // callback's time string, not the response body, and errors go to the balance-specific
        // failure hook.
        model.payByCoinOrBalance(context, orderId, coinCost, balanceCost, pointCost, pwd, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onBalancePayFail(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object responseText, @Nullable String msg, @Nullable String time, int error) {
                view.onBalancePaySucc(time);

            }
        });
    }

    public void loadPaymentDetailByType(Context context, int type, String subId, double price, double balanceSelect, double coin, double point) {
        // balanceSelect fills the model's balance slot and coin fills its coin slot, because the
        // two methods list these arguments in different orders.
        model.getPaymentMethod(context, type, subId, price, coin, balanceSelect, point, new ActivityJsonCallback<PaymentDetailData>(context,new HttpCallback()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String otherInfo, String otherInfoB, int id) {
                // message stays null unless otherInfo parses as a JSON object with a dialog key;
                // an otherInfo that does not parse into an object fails inside the try and is
                // ignored, so the detail is still shown, just without dialog text.
                String message = null;
                try {
                    JSONObject jsonObject = JSON.parseObject(otherInfo);
                    if (jsonObject.containsKey("dialog")) {
                        message = jsonObject.getString("dialog");
                    }
                } catch (Exception e) {

                }
                PaymentDetailData paymentDetailData = (PaymentDetailData) response;

                view.onPaymentDetail(paymentDetailData,message);
            }
        });
    }

    public void loadPaymentDetail(Context context, int type, String id, double price) {
        // Same flow as loadPaymentDetailByType, but against the other-payment-method endpoint,
        // which takes no coin, balance or point amounts.
        model.getOtherPaymentMethod(context, type, id, price, new ActivityJsonCallback<PaymentDetailData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String otherInfo, String otherInfoB, int id) {
                String message = null;
                try {
                    JSONObject jsonObject = JSON.parseObject(otherInfo);
                    if (jsonObject.containsKey("dialog")) {
                        message = jsonObject.getString("dialog");
                    }
                } catch (Exception e) {

                }
                PaymentDetailData paymentDetailData = (PaymentDetailData) response;

                view.onPaymentDetail(paymentDetailData,message);

            }
        });
    }

    public void recordPayment(Context context, String payJson) {
        // payJson becomes the payDesc form field, and neither callback calls the view, so
        // recording the payment causes no view update.
        model.recordUserPayment(context, payJson, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {

            }

            @Override
            public void onSucc(@NonNull Object responseText, @Nullable String msg, @Nullable String time, int error) {

            }
        });
    }

    public void getPayUrl(String subId, int payNumber, int type, int orderType, String payStyle, String payPrice, boolean isUnionPay, int  source, int govOrderType, Intent intent) {
        // The request always uses the stored Context, and intent is read only later, if an Alipay
        // payment succeeds.
        model.getPayUrl(context, payPrice, payNumber, type, orderType, payStyle, subId,  source, govOrderType, new JsonResponseCallback<String>(context) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(String payData, @Nullable String otherInfo, @Nullable String otherInfoB, int id) {

                // payStyle picks the launcher: WX_APP parses the returned data into a map for
                // WeChat, ALI_APP goes to UnifyPay when isUnionPay is set and to Alipay otherwise,
                // and any other style returns the raw data to the view through onOtherPayUrl.
                // isUnionPay has no effect outside ALI_APP.
                if("WX_APP".equals(payStyle)) {
                    getWxPayParams(payData, new DataResponse() {
                        @Override
                        public void onSucc(Object response) {
                            launchWechatPay(response);
                        }

                        @Override
                        public void onFail(String errInfo) {
                            // A parse failure reaches the view as onFail with the exception text,
                            // and WeChat is not launched.
                            view.onFail(errInfo);
                        }
                    });
                } else if("ALI_APP".equals(payStyle)) {
                    if(isUnionPay) {
                        launchUnionPay(payData);
                    }else {
                        launchAliPay(payData, payPrice, intent);
                    }
                }else {
                    view.onOtherPayUrl(payStyle,payData);
                }
            }
        });
    }

    private HashMap<String ,String > parseJsonToMap(String payData){
        // Each value is read with getString, so a number such as 1700000000 is stored as the text
        // "1700000000" and a nested object keeps its JSON text.
        HashMap<String ,String > returnMap=new HashMap<String ,String>();
        JSONObject jsonObject= JSON.parseObject(payData);
        for (String key:jsonObject.keySet()) {
            returnMap.put(key,jsonObject.getString(key));
        }
        return returnMap;
    }

    public void saveInvoiceInfo(CartConfirmInvoiceBean bean){

        // Both outcomes reach the view through the single onSaveInvoice hook, wrapped either as
        // success data holding the result or as failure data holding the exception message.
        model.saveInvoiceInfo(context, bean, new JsonResponseCallback<String>(context) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onSaveInvoice(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(String result, @Nullable String msg, @Nullable String time, int error) {
                BaseObserverData<String> data = BaseObserverData.obtainSuccData(result);
                view.onSaveInvoice(data);
            }
        });
    }

    public boolean launchMiniProgram(Context context, String sub_id, int payType, int source, String price, String payStyle, int govOrderType) {
        // Each call builds a fresh WeChat API handle for the configured app id instead of keeping
        // one.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WxConfig.APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        // Example: sub_id "8", payType 5, price "9.9", source 1, payStyle "WX" and govOrderType 0
        // give
        // tradePages/pay/index?sub_id=8&payType=5&price=9.9&source=1&payTypeCode=WX&govOrderType=0.
        req.path = "tradePages/pay/index?sub_id=" + sub_id + "&payType=" + payType + "&price=" + price;//拉起小程序页面的可带参路径
        // source is appended only for payType 5; TextUtils.isEmpty leaves out payTypeCode when
        // payStyle is null or empty; govOrderType is always appended last.
        if(payType == 5){
            req.path = req.path + "&source=" + source;
        }
        if(!TextUtils.isEmpty(payStyle)){
            req.path = req.path + "&payTypeCode=" + payStyle;
        }
        req.path = req.path + "&govOrderType=" + govOrderType;
        // The mini-program type follows ApiConfig.isDebug, so debug builds and release builds open
        // different versions.
        req.miniprogramType = ApiConfig.isDebug() ? 2 : 0;// 可选打开 开发版，体验版和正式版
        // Returns whether WeChat accepted the request; the payment outcome itself does not come
        // back through this method.
        return api.sendReq(req);
    }
}
