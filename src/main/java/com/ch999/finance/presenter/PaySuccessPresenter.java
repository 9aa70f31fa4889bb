/*
 * Fetches pay result info for an order through PayInfoApi and reports it to a PaySuccessCallback
 * listener. The caller passes a type int that is not sent to the server; it is captured and echoed
 * back in onLoaded or onFail, so one listener can tell several requests apart. Both load methods
 * parse into PaySuccessEntity and differ only in which model method they call.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import app.finance.http.PayInfoApi;

import okhttp3.Call;

public class PaySuccessPresenter {

    private Context context;
    private PaySuccessCallback listener;
    private PayInfoApi model;

    public PaySuccessPresenter(Context context, PaySuccessCallback listener) {
        this.context = context;
        this.listener = listener;
        this.model = new PayInfoApi();
    }

    /**
     * Results for both load methods arrive here with the caller's type value. onLoaded receives
     * the data as Object, so the listener must cast it to PaySuccessEntity.
     */
    public interface PaySuccessCallback {
        void onLoaded(int type, Object data);

        void onFail(int type, String message);
    }

    /**
     * Calls loadActivePayInfo for orderNo.
     */
    public void loadActivePayResult(final int type, String orderNo) {
        this.model.loadActivePayInfo(context, orderNo, new ActivityJsonCallback<PaySuccessEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFail(type, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                // data is passed on uncast, and its runtime type comes from the callback's type
                // argument.
                listener.onLoaded(type, data);
            }
        });
    }

    /**
     * Calls loadAheadPayInfo for orderNo. It is parsed into the same PaySuccessEntity type and
     * reported the same way as loadActivePayResult.
     */
    public void loadAheadPayResult(final int type, String orderNo) {
        this.model.loadAheadPayInfo(context, orderNo, new ActivityJsonCallback<PaySuccessEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFail(type, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                listener.onLoaded(type, data);
            }
        });
    }

}
