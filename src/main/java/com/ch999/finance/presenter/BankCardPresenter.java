/*
 * Drives a bank card screen through the model: loading the user's card data, binding a card, and
 * the request made by the unbindBankCard model call. Every request shows the loading indicator
 * first and hides it in both the error and the success branch, so the indicator is cleared however
 * the call ends. Errors show the exception's localized message. The bind and unbind calls show the
 * server's info text on success, while the load passes the parsed UserBankData to the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.BankCardContract;
import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * 我的银行卡 Presenter
 */

public class BankCardPresenter implements BankCardContract.BankCardPresenter {

    private BankCardContract.BankCardView view;
    private BankCardContract.BankCardModel model;

    public BankCardPresenter(BankCardContract.BankCardView view, BankCardContract.BankCardModel model) {
        this.view = view;
        this.model = model;
        // Registration happens after both fields are set, so the view can call back into the
        // presenter at once.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadBankCards(Context context) {
        view.showLoading();
        model.fetchUserBank(new ActivityJsonCallback<UserBankData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.hideLoading();
                // The cast expects the callback to yield a UserBankData, and any other type throws
                // ClassCastException.
                view.showUserBank((UserBankData) data);
            }
        });
    }

    /**
     * All five values are forwarded unchanged.
     */
    @Override
    public void addBankCard(Context context, String cardId, String cardNo, String realName, String phone, String validateCode) {
        view.showLoading();
        // Success reports only info, the server's message text, not the returned data.
        model.bindBankCard(cardId, cardNo, realName, phone, validateCode, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.hideLoading();
                view.showMessage(info);
            }
        });
    }

    /**
     * Same loading pattern as addBankCard.
     */
    @Override
    public void updateBankCard(Context context, String cardId, String cardNo, String realName, String phone) {
        view.showLoading();
        // The four card fields are forwarded unchanged to unbindBankCard. No validation code is
        // sent here, unlike addBankCard.
        model.unbindBankCard(cardId, cardNo, realName, phone, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.hideLoading();
                view.showMessage(info);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
