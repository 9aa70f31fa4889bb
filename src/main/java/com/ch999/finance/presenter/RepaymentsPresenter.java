/*
 * Queries repayment info through the static CreditApi.loadRepayments and reports it to a
 * RepaymentCallback listener. The caller's type value is captured and echoed back in onLoaded or
 * onFail, so the listener can match results to requests.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.http.CreditApi;
import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

public class RepaymentsPresenter {

    private Context context;
    private RepaymentCallback listener;

    public RepaymentsPresenter(Context context, RepaymentCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface RepaymentCallback {
        void onLoaded(int type, Object data);

        void onFail(int type, String message);
    }

    /**
     * 查询还款信息
     */
    public void loadRepayments(final int type) {
        CreditApi.loadRepayments(context, new ActivityJsonCallback<RepaymentsEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFail(type, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                // data is passed as Object, so the listener must cast it to RepaymentsEntity, the
                // callback's type argument.
                listener.onLoaded(type, data);
            }
        });
    }
}
