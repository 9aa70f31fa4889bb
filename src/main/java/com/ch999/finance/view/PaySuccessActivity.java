/*
 * Payment result screen: the route decides which result to load, and the type constant sent with
 * the request picks the heading when onLoaded shows the order number, amount and pay time.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.finance.presenter.PaySuccessPresenter;

/**
 * 支付结果 of the route's orderNo; ahead=1 loads the advance repayment's result.
 */
public class PaySuccessActivity extends FinanceScreen implements PaySuccessPresenter.PaySuccessCallback {

    private static final int ACTIVE = 1;
    private static final int AHEAD = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setVisibility(android.view.View.GONE);
        input2.setVisibility(android.view.View.GONE);
        PaySuccessPresenter presenter = new PaySuccessPresenter(this, this);
        // Only the exact string "1" selects the advance repayment; a missing or any other ahead
        // value loads the normal result with ACTIVE.
        if ("1".equals(extra("ahead"))) {
            presenter.loadAheadPayResult(AHEAD, extra("orderNo"));
        } else {
            presenter.loadActivePayResult(ACTIVE, extra("orderNo"));
        }
    }

    @Override
    public void onLoaded(int type, Object data) {
        PaySuccessEntity pay = (PaySuccessEntity) data;
        // AHEAD gives the 提前还款成功 heading and any other type gives 支付成功; data is cast to
        // PaySuccessEntity before its fields are read.
        show((type == AHEAD ? "提前还款成功" : "支付成功") + "：" + value(pay.orderNo) + " " + value(pay.amount) + "元 " + value(pay.payTime));
    }

    @Override
    public void onFail(int type, String message) {
        show("失败：" + message);
    }
}
