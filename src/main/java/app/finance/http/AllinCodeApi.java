/*
 * Makes two POST calls for a withdrawal verification code. One asks the server to send a code, and
 * the other sends back the code the user typed. Each reply reaches the given ActivityJsonCallback
 * as a String, and neither call binds a Context.
 */
package app.finance.http;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

/**
 * Withdrawal verification codes.
 */
public class AllinCodeApi {

    public void sendAllinCode(ActivityJsonCallback<String> callback) {
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/allinCode/send/v1")
                .build()
                .execute(callback);
    }

    public void checkAllinCode(String code, ActivityJsonCallback<String> callback) {
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/allinCode/check/v1")
                .param("code", code)
                .build()
                .execute(callback);
    }
}
