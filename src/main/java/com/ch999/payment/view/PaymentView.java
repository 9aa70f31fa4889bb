/*
 * Callbacks for the payment screen. There is one success and failure pair for the help pay info
 * and one for coin or balance payment, plus one callback each for the payment details, another pay
 * URL, the union pay result and invoice saving.
 */
package com.ch999.payment.view;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.payment.model.bean.PaymentDetailData;

/**
 * What the payment screen shows for PaymentPresenter.
 */
public interface PaymentView {
    void onSucc(Object data);

    void onFail(String msg);

    void onBalancePaySucc(String time);

    void onBalancePayFail(String msg);

    void onPaymentDetail(PaymentDetailData data, String message);

    void onOtherPayUrl(String payStyle, String payData);

    void onUnionPayResult(boolean isSuccess, String resultInfo);

    void onSaveInvoice(BaseObserverData<String> data);
}
