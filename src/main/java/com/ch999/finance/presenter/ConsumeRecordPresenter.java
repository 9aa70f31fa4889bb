/*
 * Fetches two kinds of history through the same model, consume records and payment records, and
 * reports each to its own view method. Both requests share one error path, showRecordError, so the
 * view cannot tell from that call which load failed. The view and model are final, and the
 * presenter registers with the view in the constructor after all fields are set.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.ConsumeRecordContract;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 消费记录 Presenter
 */

public class ConsumeRecordPresenter implements ConsumeRecordContract.ConsumeRecordPresenter {

    private Context context;
    private final ConsumeRecordContract.ConsumeRecordView view;
    private final ConsumeRecordContract.ConsumeRecordModel model;

    public ConsumeRecordPresenter(Context context, ConsumeRecordContract.ConsumeRecordView view, ConsumeRecordContract.ConsumeRecordModel model) {
        this.view = view;
        this.context = context;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadConsumeRecords() {
        // On success the cast expects an ArrayList of ConsumeRecordEntity from the callback.
        // Another type throws ClassCastException.
        this.model.fetchConsumeRecords(new ActivityJsonCallback<ArrayList<ConsumeRecordEntity>>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showRecordError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showConsumeRecords((ArrayList<ConsumeRecordEntity>) data);
            }
        });
    }

    @Override
    public void loadPaymentRecords() {
        // This load is independent of loadConsumeRecords: the two can be called in any order, and
        // each reply goes only to its own show method.
        this.model.fetchPaymentRecords(new ActivityJsonCallback<ArrayList<PaymentRecordEntity>>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showRecordError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showPaymentRecords((ArrayList<PaymentRecordEntity>) data);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
