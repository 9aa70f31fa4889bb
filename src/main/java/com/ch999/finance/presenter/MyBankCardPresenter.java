/*
 * Manages a list of bank cards through UserBankApi: loading the list, deleting one card, and
 * marking one card as the default. The constructor takes the concrete MyBankCardFragment and
 * UserBankApi types but stores them as the contract's interfaces, then registers itself with the
 * view. Delete and set-default wrap the request in the view's loading indicator and hide it in
 * both branches. The list load shows no indicator.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.BankCardListContract;
import app.finance.http.UserBankApi;
import com.ch999.finance.data.BankCardEntity;
import com.ch999.finance.view.MyBankCardFragment;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 我的银行卡
 */

public class MyBankCardPresenter implements BankCardListContract.BankCardListPresenter {

    private final BankCardListContract.BankCardListView view;
    private final BankCardListContract.BankCardListModel model;

    public MyBankCardPresenter(MyBankCardFragment view, UserBankApi model) {
        this.model = model;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadBankCardList(Context context) {
        // The cast in onSucc expects a List of BankCardEntity from the callback, and any other
        // type throws ClassCastException.
        this.model.requestBankCards(context, new ActivityJsonCallback<List<BankCardEntity>>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showBankCards((List<BankCardEntity>) data);
            }
        });
    }

    @Override
    public void deleteBankCard(Context context, String cardId) {
        view.showLoading();
        // cardId is forwarded unchanged. On success the server's info text goes to
        // showDeleteResult.
        this.model.requestDelete(context, cardId, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.hideLoading();
                view.showDeleteResult(info);
            }
        });
    }

    @Override
    public void setDefaultBankCard(Context context, String cardId) {
        view.showLoading();
        // Unlike deletion, success here only shows the info text as a plain message through
        // showMessage.
        this.model.requestDefault(context, cardId, new ActivityJsonCallback<String>(context, new HttpCallback()) {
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
