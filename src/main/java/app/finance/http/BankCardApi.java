/*
 * The bank card model of BankCardContract. Each method builds one request on ApiConfig.baseUrl()
 * and hands the reply to the caller's callback. Binding and unbinding are POSTs carrying the
 * card's id, number, holder name and phone. Fetching the user's bank data is a GET with no
 * parameters, parsed into UserBankData.
 */
package app.finance.http;

import app.finance.api.BankCardContract;
import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

/**
 * 银行卡: the user's bank data, binding and unbinding a card.
 */
public class BankCardApi implements BankCardContract.BankCardModel {

    @Override
    public void bindBankCard(String cardId, String cardNo, String realName, String phone, String validateCode, ActivityJsonCallback<String> callback) {
        // validateCode is the one field that binding sends and unbinding does not.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/bankCard/bind/v1")
                .param("cardId", cardId)
                .param("cardNo", cardNo)
                .param("realName", realName)
                .param("phone", phone)
                .param("validateCode", validateCode)
                .build()
                .execute(callback);
    }

    @Override
    public void unbindBankCard(String cardId, String cardNo, String realName, String phone, ActivityJsonCallback<String> callback) {
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/bankCard/unbind/v1")
                .param("cardId", cardId)
                .param("cardNo", cardNo)
                .param("realName", realName)
                .param("phone", phone)
                .build()
                .execute(callback);
    }

    @Override
    public void fetchUserBank(ActivityJsonCallback<UserBankData> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/bankCard/userBank/v1")
                .build()
                .execute(callback);
    }
}
