/*
 * Loads fund account records: a list of entries for a list view, or the detail of one entry by
 * payment order id for a detail view. Each instance is built for one of the two views through its
 * constructor and creates its own CapitalApi. Only the view passed in is set and the other stays
 * null, so loadDetail goes with the detail constructor and loadList with the list constructor.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.CapitalDetailView;
import app.finance.api.CapitalView;
import app.finance.http.CapitalApi;
import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 资金账户
 */

public class CapitalPresenter {

    private Context context;
    private CapitalView listView;
    private CapitalDetailView detailView;
    private CapitalApi model;

    public CapitalPresenter(Context context, CapitalView listView){
        this.context = context;
        this.listView = listView;
        model = new CapitalApi();
    }

    public CapitalPresenter(Context context, CapitalDetailView detailView){
        this.context = context;
        this.detailView = detailView;
        model = new CapitalApi();
    }

    //加载流水详情
    public void loadDetail(String paymentOrderId){
        // paymentOrderId is passed through unchanged along with the context. On success the cast
        // expects a CapitalDetailData.
        model.loadCapitalDetail(context, paymentOrderId, new ActivityJsonCallback<CapitalDetailData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                detailView.showCapitalError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                detailView.showCapitalDetail((CapitalDetailData) data);
            }
        });
    }

    public void loadList(){
        // The list uses the same pattern: errors go to showCapitalError, and results are cast to a
        // List of CapitalData.
        model.loadCapitalList(context, new ActivityJsonCallback<List<CapitalData>>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listView.showCapitalError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                listView.showCapitals((List<CapitalData>) data);
            }
        });
    }

}
