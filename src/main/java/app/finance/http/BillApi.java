/*
 * One stateless model serves five bill contracts: all bills, current bill, consume payment,
 * consume records and payment detail. Each method sends one request built on ApiConfig.baseUrl()
 * and passes the reply to the caller's ActivityJsonCallback, typed as the entity that screen
 * expects. Repaying and fetching a consume payment are POSTs, and every other call is a GET. No
 * field is kept between calls, so one instance can back all five contracts at once.
 */
package app.finance.http;

import android.text.TextUtils;

import app.finance.api.AllBillContract;
import app.finance.api.ConsumePaymentContract;
import app.finance.api.ConsumeRecordContract;
import app.finance.api.CurrentBillContract;
import app.finance.api.PaymentDetailContract;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.HttpHelper;

import java.util.ArrayList;

import config.ApiConfig;

/**
 * 账单: the models of the bill contracts.
 */
public class BillApi implements AllBillContract.AllBillModel, CurrentBillContract.CurrentBillModel,
        ConsumePaymentContract.ConsumePaymentModel, ConsumeRecordContract.ConsumeRecordModel,
        PaymentDetailContract.PaymentDetailModel {

    @Override
    public void fetchAllBills(ActivityJsonCallback<ArrayList<AllBillEntity>> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/bill/all/v1")
                .build()
                .execute(callback);
    }

    @Override
    public void fetchCurrentBill(int page, ActivityJsonCallback<CurrentBillEntity> callback) {
        // The page number goes to the server as given. No first page or range is enforced here.
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/bill/current/v1")
                .param("page", page)
                .build()
                .execute(callback);
    }

    @Override
    public void submitRepay(String[] ids, ActivityJsonCallback<String> callback) {
        // The ids are joined with commas into one prdOrdNo value, so {"A1","B2"} is sent as
        // "A1,B2". An empty array sends an empty string.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/bill/repay/v1")
                .param("prdOrdNo", TextUtils.join(",", ids))
                .build()
                .execute(callback);
    }

    @Override
    public void fetchConsumePayment(String orderNo, String payment, ActivityJsonCallback<ConsumePaymentEntity> callback) {
        // Although it is named fetch, this call is a POST carrying the order number and the chosen
        // payment.
        new HttpHelper().post()
                .url(ApiConfig.baseUrl() + "finance/consume/pay/v1")
                .param("orderNo", orderNo)
                .param("payment", payment)
                .build()
                .execute(callback);
    }

    @Override
    public void fetchConsumeRecords(ActivityJsonCallback<ArrayList<ConsumeRecordEntity>> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/consume/records/v1")
                .build()
                .execute(callback);
    }

    @Override
    public void fetchPaymentRecords(ActivityJsonCallback<ArrayList<PaymentRecordEntity>> callback) {
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/payment/records/v1")
                .build()
                .execute(callback);
    }

    @Override
    public void fetchPaymentDetail(String payId, ActivityJsonCallback<PaymentDetailEntity> callback) {
        // payId selects the single payment whose detail comes back as a PaymentDetailEntity.
        new HttpHelper().get()
                .url(ApiConfig.baseUrl() + "finance/payment/detail/v1")
                .param("payId", payId)
                .build()
                .execute(callback);
    }
}
