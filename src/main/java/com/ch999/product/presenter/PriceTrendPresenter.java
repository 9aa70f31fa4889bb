/*
 * Loads price-trend data for one SKU id through PriceTrendModel and hands the outcome to a
 * PriceTrendView. The caller's index travels unchanged into both view.onSucc and view.onFail. A
 * view that starts several requests can therefore match each reply to the slot that asked for it.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.ch999.product.model.PriceTrendModel;
import com.ch999.product.view.baseview.PriceTrendView;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

public class PriceTrendPresenter {

    private PriceTrendModel model;
    private PriceTrendView view;
    private Context context;

    public PriceTrendPresenter(Context context, PriceTrendView view) {
        this.context = context;
        model = new PriceTrendModel(context);
        this.view = view;
    }

    /**
     * index must be final so the anonymous callback can capture it; no other per-request state is
     * kept.
     */
    public void loadPriceTrend(final int index, String skUid) {
        model.loadPriceTrend(skUid, new ActivityJsonCallback<ProductPriceTrendEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(index, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String codes, String msg, int flag) {
                view.onSucc(index, data);
            }

        });
    }

}
