/*
 * Handles a refund account screen: loading the account, submitting a card number for it, and
 * sending and checking verification codes for a mobile number. The account requests go through the
 * model, while the two code requests go through a separate ApiRequest instance created with the
 * presenter. The account requests show the loading indicator and hide it in both branches; the
 * code requests do not. Code failures are reported through view.onFail with the exception's
 * getMessage rather than through showMessage.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.RefundContract;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.ContextJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

public class RefundAccountPresenter implements RefundContract.RefundPresenter{

    private RefundContract.RefundView view;
    private RefundContract.RefundModel model;
    /**
     * Created with each presenter and used only for the verification code calls, not for the
     * refund account requests.
     */
    private ApiRequest request = new ApiRequest();

    public RefundAccountPresenter(RefundContract.RefundView view, RefundContract.RefundModel model) {
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadRefund(Context context, String bid) {
        view.showLoading();
        // On success the data object, not info, is passed to showRefundResult.
        this.model.requestRefundAccount(context, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.hideLoading();
                view.showRefundResult(data);
            }
        });
    }

    @Override
    public void submitRefund(Context context, String bname, String bcard) {
        view.showLoading();
        // bcard goes to the model with the context. On success the server's info text is shown
        // through showRefundInfo.
        this.model.submitRefundAccount(context, bcard, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.hideLoading();
                view.showRefundInfo(info);
            }
        });
    }

    @Override
    public void checkVerifyCode(Context context, String mobile, String validCode) {
        // On success showCodeChecked is called, then the reply's message is shown.
        request.checkVerifyCode(context, mobile, validCode, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showCodeChecked();
                view.showMessage(info);
            }
        });
    }

    @Override
    public void sendVerifyCode(Context context, String mobile, String imgCode) {
        // Uses ContextJsonCallback rather than ActivityJsonCallback, and onSucc checks the reply's
        // code itself instead of relying on the callback's success alone.
        request.sendVerifyCode(context, mobile, imgCode, new ContextJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                // data is turned into text and parsed as JSON. A code of 0 or 2001 counts as
                // success, and the original data goes to view.onSucc; for example {"code":2001}
                // succeeds. Any other code, or a reply with no code key, goes to onFail with the
                // userMsg field, so {"code":5,"userMsg":"x"} reports x.
                JSONObject jsonObject = JSON.parseObject(data.toString());
                if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 0){
                    view.onSucc(data);
                }else if (jsonObject.containsKey("code") && jsonObject.getInteger("code") == 2001){
                    view.onSucc(data);
                }else {
                    view.onFail(jsonObject.getString("userMsg"));
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
