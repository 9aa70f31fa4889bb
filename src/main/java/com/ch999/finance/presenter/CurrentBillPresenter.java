/*
 * Loads one page of the current bill and submits repayment for selected orders, reporting the
 * results to the view. A failed page load calls showEmpty with no message, while a failed
 * repayment shows the exception's localized message. Neither request shows a loading indicator.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.CurrentBillContract;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * 最新账单 Presenter
 */

public class CurrentBillPresenter implements CurrentBillContract.CurrentBillPresenter {

    private Context context;
    private CurrentBillContract.CurrentBillView view;
    private CurrentBillContract.CurrentBillModel model;

    public CurrentBillPresenter(Context context, CurrentBillContract.CurrentBillView view, CurrentBillContract.CurrentBillModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadBillPage(int page) {
        // The page number is forwarded unchanged. The cast expects a CurrentBillEntity from the
        // callback.
        this.model.fetchCurrentBill(page, new ActivityJsonCallback<CurrentBillEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showEmpty();
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showCurrentBill((CurrentBillEntity) data);
            }
        });
    }

    @Override
    public void repayBills(String[] prdOrdNo) {
        // The array of order numbers goes to submitRepay as given. On success the server's info
        // text, not the data, goes to showRepayResult.
        this.model.submitRepay(prdOrdNo, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showBillFailure(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showRepayResult(info);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
