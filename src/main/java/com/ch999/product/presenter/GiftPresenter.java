/*
 * Asks GiftModel either to find a gift for a search key or to send one for a keyword and rule id,
 * and reports the outcome to a ResultCallback. Each method wraps its reply in an
 * ActivityJsonCallback bound to the stored context. That callback's onSucc or onError then calls
 * view.onSucc or view.onFail. The presenter keeps no state between calls beyond the model, view
 * and context set in the constructor, so the two requests are independent and can run in any
 * order.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.baseres.ResultCallback;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.model.GiftModel;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.DebugLog;

import okhttp3.Call;

public class GiftPresenter {

    private GiftModel model;
    private ResultCallback view;
    private Context context;

    public GiftPresenter(Context context, ResultCallback callback){
        this.context = context;
        this.view = callback;
        model = new GiftModel();
    }

    public void loadSearchGift(String searchKey){
        // A failure reaches the callback with a fixed message.
        model.loadSearchGift(context, searchKey, new ActivityJsonCallback<GiftEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The exception's message is only logged here; the view never sees it, unlike
                // sendGift, which passes its message on.
                DebugLog.debug("loadSearchGift=="+e.getLocalizedMessage());
                view.onFail("红包已经失踪了ㄟ( ▔, ▔ )ㄏ");
            }

            @Override
            public void onSucc(Object data, String codes, String msg, int flag) {
                view.onSucc(data);
            }
        });
    }

    public void sendGift(String keyword, String ruleId){
        // Success reports a fixed text whatever data comes back, and a failure reports its
        // message.
        model.sendSearchGift(context, keyword, ruleId, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String codes, String msg, int flag) {
                view.onSucc("发送成功");
            }
        });
    }

}
