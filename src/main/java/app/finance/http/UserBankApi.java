/*
 * The model of the user's bank card list. A GET loads the cards as BankCardEntity items. Two POSTs
 * act on one card by its id, either deleting it or making it the default. Each request is bound to
 * the caller's Context.
 */
package app.finance.http;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import app.finance.api.BankCardListContract;
import com.ch999.finance.data.BankCardEntity;

import java.util.List;

/**
 * 我的银行卡
 */
public class UserBankApi implements BankCardListContract.BankCardListModel {

    @Override
    public void requestBankCards(Context context, ActivityJsonCallback<List<BankCardEntity>> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/bankCard/list/v1")
                .bindContext(context)
                .build()
                .execute(callback);
    }

    @Override
    public void requestDelete(Context context, String id, ActivityJsonCallback<String> callback) {
        // id is the card's id as the list returned it; nothing here checks that it exists.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/bankCard/delete/v1")
                .param("id", id)
                .bindContext(context)
                .build()
                .execute(callback);
    }

    @Override
    public void requestDefault(Context context, String id, ActivityJsonCallback<String> callback) {
        // Sends the same single id parameter as delete; only the endpoint differs.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/bankCard/setDefault/v1")
                .param("id", id)
                .bindContext(context)
                .build()
                .execute(callback);
    }
}
