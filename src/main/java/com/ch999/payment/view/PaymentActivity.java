/*
 * Drives a payment screen from intent extras. onCreate builds a PaymentPresenter with this
 * activity as its view, loads the payment details and registers the other actions, each of which
 * reads its extras only when tapped. The presenter answers through the PaymentView methods below,
 * and every answer is shown as text. onPaymentDetail adds one pay action per returned method, and
 * pay records that method as JSON before asking for its pay URL.
 */
package com.ch999.payment.view;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.ch999.cart.view.CartScreenActivity;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.data.CartConfirmInvoiceBean;
import com.ch999.payment.model.bean.PayShowInfoBean;
import com.ch999.payment.model.bean.PaymentDetailData;
import com.ch999.payment.presenter.PaymentPresenter;

/**
 * 支付 of order "id" (type "type", price "price"): the payment methods, each with a button that records it and pays
 * through its pay URL; buttons load the help pay info, the methods with "balance", "coin" and "point", pay by
 * coin and balance ("coin", "balance", "point", password "pwd"), save the invoice ("invoiceTitle", "taxNo", "email") and open the mini program.
 */
public class PaymentActivity extends CartScreenActivity implements PaymentView {
    PaymentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any request or action, since every action and callback below reaches the
        // presenter through this field.
        presenter = new PaymentPresenter(this, this, this);
        presenter.loadPaymentDetail(this, intExtra("type"), extra("id"), doubleExtra("price"));
        button("help pay", () -> presenter.loadPayShowInfo(extra("id")));
        // Same request as the first load, plus the balance, coin and point extras.
        button("methods by coin", () -> presenter.loadPaymentDetailByType(this, intExtra("type"), extra("id"), doubleExtra("price"),
                doubleExtra("balance"), doubleExtra("coin"), doubleExtra("point")));
        button("balance pay", () -> presenter.payByCoinOrBalance(this, extra("id"), doubleExtra("coin"), doubleExtra("balance"), doubleExtra("point"), extra("pwd")));
        button("invoice", () -> presenter.saveInvoiceInfo(invoice()));
        button("mini program", () -> show("mini program " + presenter.launchMiniProgram(this, extra("id"), intExtra("type"), 0, extra("price"), "", 0)));
    }

    /**
     * Records the chosen method before requesting its URL. The order id, type and price come from
     * the extras, and the method supplies its channel, pay type code and union pay flag.
     */
    private void pay(PaymentDetailData.PayMethod method) {
        presenter.recordPayment(this, JSON.toJSONString(method));
        presenter.getPayUrl(extra("id"), 0, method.channelConfigId, intExtra("type"), method.payTypeCode, extra("price"),
                method.unionPay, 0, 0, getIntent());
    }

    /**
     * Fills the invoice from extras only, so each field is whatever the intent carried when the
     * button is tapped.
     */
    private CartConfirmInvoiceBean invoice() {
        CartConfirmInvoiceBean invoice = new CartConfirmInvoiceBean();
        invoice.subId = extra("id");
        invoice.title = extra("invoiceTitle");
        invoice.taxNo = extra("taxNo");
        invoice.email = extra("email");
        return invoice;
    }

    @Override
    public void onSucc(Object data) {
        // The cast assumes the presenter sends a PayShowInfoBean here; any other type throws
        // ClassCastException.
        PayShowInfoBean info = (PayShowInfoBean) data;
        show("help pay " + info.productName + " " + info.price + " " + info.nickName);
    }

    @Override
    public void onFail(String msg) {
        show(msg);
    }

    @Override
    public void onBalancePaySucc(String time) {
        show("paid " + time);
    }

    @Override
    public void onBalancePayFail(String msg) {
        show(msg);
    }

    @Override
    public void onPaymentDetail(PaymentDetailData data, String message) {
        // The message is added only when non-null; for example, price 99 with a null message gives
        // "methods 99" followed by the method lines.
        show("methods " + data.price + (message == null ? "" : " " + message) + lines(data.payments, method -> method.name + " " + method.payTypeCode + " " + method.channelConfigId));
        // A null payments list adds no pay actions, and each lambda captures its own method.
        if (data.payments != null) {
            for (PaymentDetailData.PayMethod method : data.payments) {
                button("pay " + method.name, () -> pay(method));
            }
        }
    }

    @Override
    public void onOtherPayUrl(String payStyle, String payData) {
        show(payStyle + " " + payData);
    }

    @Override
    public void onUnionPayResult(boolean isSuccess, String resultInfo) {
        show("union pay " + isSuccess + " " + resultInfo);
    }

    @Override
    public void onSaveInvoice(BaseObserverData<String> data) {
        // Shows the data on success and the message otherwise.
        show("invoice " + data.isSucc() + " " + (data.isSucc() ? data.getData() : data.getMsg()));
    }
}
