/*
 * The recharge model. A GET quotes the given amount, and a POST submits the recharge with the
 * card, amount, pay password, verify code and remark. Both calls bind the caller's Context and
 * return a String reply to the callback.
 */
package app.finance.http;

import android.content.Context;

import app.finance.api.RechargeContract;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

/**
 * 充值
 */
public class RechargeApi implements RechargeContract.RechargeModel {

    @Override
    public void fetchRechargeInfo(Context context, String amount, ActivityJsonCallback<String> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/recharge/info/v1")
                .param("amount", amount)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    @Override
    public void submitRechargeRequest(Context context, String cardNo, String amount, String cardId, String payPassword, String verifyCode, String remark, ActivityJsonCallback<String> callback) {
        // Every value, amount included, is sent as a string. No format check happens before
        // sending.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/recharge/submit/v1")
                .param("cardNo", cardNo)
                .param("amount", amount)
                .param("cardId", cardId)
                .param("payPassword", payPassword)
                .param("verifyCode", verifyCode)
                .param("remark", remark)
                .bindContext(context)
                .build()
                .execute(callback);
    }
}
