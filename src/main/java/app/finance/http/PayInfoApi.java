/*
 * Two GETs fetch the pay result of one finance order into PaySuccessEntity. They differ only in
 * the endpoint: one is for a repayment paid now and the other for one paid ahead. Both send the
 * order number and bind the caller's Context.
 */
package app.finance.http;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import com.ch999.finance.data.PaySuccessEntity;

/**
 * Pay result of a finance order: active (paid now) and ahead (paid in advance) repayments.
 */
public class PayInfoApi {

    public void loadActivePayInfo(Context context, String orderNo, ActivityJsonCallback<PaySuccessEntity> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/pay/activeInfo/v1")
                .param("orderNo", orderNo)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    public void loadAheadPayInfo(Context context, String orderNo, ActivityJsonCallback<PaySuccessEntity> callback) {
        // Takes the same parameters as the active call; only the path differs.
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/pay/aheadInfo/v1")
                .param("orderNo", orderNo)
                .bindContext(context)
                .build()
                .execute(callback);
    }
}
