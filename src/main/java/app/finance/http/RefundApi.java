/*
 * The refund account model. A GET reads the current refund account and a POST submits a bank card
 * for it. Both bind the caller's Context and return the reply as a String.
 */
package app.finance.http;

import android.content.Context;

import app.finance.api.RefundContract;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

/**
 * 退款账户
 */
public class RefundApi implements RefundContract.RefundModel {

    @Override
    public void requestRefundAccount(Context context, ActivityJsonCallback<String> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/refund/account/v1")
                .bindContext(context)
                .build()
                .execute(callback);
    }

    @Override
    public void submitRefundAccount(Context context, String bankCard, ActivityJsonCallback<String> callback) {
        // bankCard is the only field sent; success or failure comes from the server's reply.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/refund/submit/v1")
                .param("bankCard", bankCard)
                .bindContext(context)
                .build()
                .execute(callback);
    }
}
