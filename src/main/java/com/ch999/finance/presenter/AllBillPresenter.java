/*
 * Loads the full bill list for a view through a model, passing the parsed list to the view on
 * success and the exception text on failure. The constructor registers the presenter with the
 * view, and loadBills is the only method with a body.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.AllBillContract;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 全部账单
 */

public class AllBillPresenter implements AllBillContract.AllBillPresenter {

    private Context context;
    private AllBillContract.AllBillModel model;
    private AllBillContract.AllBillView view;

    public AllBillPresenter(Context context, AllBillContract.AllBillView view, AllBillContract.AllBillModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadBills() {
        // The context goes to the callback. The cast in onSucc expects the callback to deliver an
        // ArrayList of AllBillEntity, and any other type would throw ClassCastException.
        this.model.fetchAllBills(new ActivityJsonCallback<ArrayList<AllBillEntity>>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showBills((ArrayList<AllBillEntity>) data);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
