/*
 * Submits one user's credit registration as a POST carrying the userId. The request is bound to
 * the caller's Context, and the parsed CreditData goes to the callback.
 */
package app.finance.http;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import com.ch999.finance.data.CreditData;

/**
 * 信用登记
 */
public class CertificationApi {

    public void submitCertification(Context context, String userId, ActivityJsonCallback<CreditData> callback) {
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/credit/certification/v1")
                .param("userId", userId)
                .bindContext(context)
                .build()
                .execute(callback);
    }
}
