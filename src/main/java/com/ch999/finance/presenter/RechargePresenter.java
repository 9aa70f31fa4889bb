/*
 * Submits a recharge with card, amount, password, verification code and remark, and requests
 * recharge info for an amount. Submission brackets the request with the view's loading indicator,
 * hiding it in both branches, and passes the raw response string to showRechargeResult. The info
 * request calls no view method and writes its outcome only to DebugLog.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.RechargeContract;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.DebugLog;

import okhttp3.Call;

/**
 * 充值 Presenter
 */
public class RechargePresenter implements RechargeContract.RechargePresenter {

    private RechargeContract.RechargeView view;
    private RechargeContract.RechargeModel model;

    public RechargePresenter(RechargeContract.RechargeView view, RechargeContract.RechargeModel model) {
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void submitRecharge(Context context, String cardNo, String amount, String cardId, String payPassword, String verifyCode, String remark) {
        view.showLoading();
        // All six values are forwarded unchanged with the context. Success hands the rawData
        // string, rather than the parsed data or info, to the view.
        model.submitRechargeRequest(context, cardNo, amount, cardId, payPassword, verifyCode, remark, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.hideLoading();
                view.showRechargeResult(rawData);
            }
        });
    }

    @Override
    public void loadRechargeInfo(Context context, String amount) {
        // Neither branch updates the view, so a caller gets nothing back from this call beyond the
        // log lines.
        model.fetchRechargeInfo(context, amount, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLog.log("======onFailure===" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                DebugLog.log("====onSuccess=====" + rawData);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
