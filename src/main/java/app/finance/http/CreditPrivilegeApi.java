/*
 * Loads the credit level privileges with one GET bound to the caller's Context. The reply reaches
 * the callback as a raw String, not as a parsed entity.
 */
package app.finance.http;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

/**
 * 信用等级特权
 */
public class CreditPrivilegeApi {

    public void loadCreditPrivilege(Context context, ActivityJsonCallback<String> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/credit/privileges/v1")
                .bindContext(context)
                .build()
                .execute(callback);
    }
}
