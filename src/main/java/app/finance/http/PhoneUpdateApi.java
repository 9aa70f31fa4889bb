/*
 * Changing the bound phone number uses three POSTs that all carry a path value. sendValidCode asks
 * for a code, checkValidCode sends back the typed code, and updatePhone submits the user name and
 * reason. Each call is bound to the caller's Context and yields a String reply.
 */
package app.finance.http;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

/**
 * 修改手机号
 */
public class PhoneUpdateApi {

    public void updatePhone(Context context, String userName, String reason, String path, ActivityJsonCallback<String> callback) {
        // userName and reason travel together with the same path parameter that the code calls
        // send.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/phone/update/v1")
                .param("userName", userName)
                .param("reason", reason)
                .param("path", path)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    public void checkValidCode(Context context, String code, String path, ActivityJsonCallback<String> callback) {
        // code is the text the user typed, sent alongside path.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/phone/checkCode/v1")
                .param("code", code)
                .param("path", path)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    /**
     * path is the only parameter this call sends.
     */
    public void sendValidCode(Context context, String path, ActivityJsonCallback<String> callback) {
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/phone/sendCode/v1")
                .param("path", path)
                .bindContext(context)
                .build()
                .execute(callback);
    }
}
