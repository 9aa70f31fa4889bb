/*
 * Requests a user's credit rating from CertificationApi and hands the parsed CreditData, or the
 * error message, to the view. The user id is kept as state. setUserId must be called before
 * loadCredit for a chosen id to be sent; otherwise the field's initial value is used.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.api.CreditView;
import app.finance.http.CertificationApi;
import com.ch999.finance.data.CreditData;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * 请求信用登记
 */

public class CreditPresenter {

    private String userId = "";

    private Context context;
    private CreditView view;
    private CertificationApi model;

    public CreditPresenter(Context context, CreditView view){
        this.context = context;
        this.view = view;
        model = new CertificationApi();
    }

    public void loadCredit() {
        // userId is read at call time, so a later setUserId affects only later loads, not a
        // request already sent.
        model.submitCertification(context, userId, new ActivityJsonCallback<CreditData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                view.showCredit((CreditData) data);
            }
        });
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

}
