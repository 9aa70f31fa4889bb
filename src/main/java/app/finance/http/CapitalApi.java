/*
 * Capital account requests. One GET loads the list of accounts and another loads a single payment
 * order's detail. Both parse into their data types and are bound to the given Context through
 * bindContext.
 */
package app.finance.http;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;

import java.util.List;

/**
 * 资金账户
 */
public class CapitalApi {

    public void loadCapitalList(Context context, ActivityJsonCallback<List<CapitalData>> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/capital/list/v1")
                .bindContext(context)
                .build()
                .execute(callback);
    }

    public void loadCapitalDetail(Context context, String paymentOrderId, ActivityJsonCallback<CapitalDetailData> callback) {
        // paymentOrderId picks the record to load, while the list call sends no parameters.
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/capital/detail/v1")
                .param("paymentOrderId", paymentOrderId)
                .bindContext(context)
                .build()
                .execute(callback);
    }
}
