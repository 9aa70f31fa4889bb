package com.ch999.finance.presenter;

import android.content.Context;

import app.finance.http.CreditPrivilegeApi;
import com.blankj.utilcode.util.GsonUtils;
import com.ch999.baseres.ResultCallback;
import com.ch999.finance.data.CreditPrivilegesData;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * 信用等级特权
 */

public class CreditPrivilegesPresenter {

    private Context context;
    private ResultCallback view;
    private CreditPrivilegeApi model;

    public CreditPrivilegesPresenter(Context context, ResultCallback view){
        this.context = context;
        this.view = view;
        model = new CreditPrivilegeApi();
    }

    public void loadPrivileges(){
        // The callback is typed String; the payload text is parsed into the bean below.
        model.loadCreditPrivilege(context, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String rawData, String info, int id) {
                // The payload is parsed into CreditPrivilegesData.
                // The parsed object goes to the view through the generic ResultCallback.
                view.onSucc(GsonUtils.fromJson((String) data, CreditPrivilegesData.class));
            }
        });
    }

}
