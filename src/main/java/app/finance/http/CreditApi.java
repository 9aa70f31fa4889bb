/*
 * Holds a single static GET for the user's repayment information, parsed into RepaymentsEntity.
 * Because it is static, it needs no instance, unlike the other finance request classes here.
 */
package app.finance.http;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import com.ch999.finance.data.RepaymentsEntity;

public class CreditApi {

    /**
     * 查询还款信息
     */
    public static void loadRepayments(Context context, ActivityJsonCallback<RepaymentsEntity> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/credit/repayments/v1")
                .bindContext(context)
                .build()
                .execute(callback);
    }
}
