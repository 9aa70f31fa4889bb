/*
 * Current bill screen: the first page of bills loads on open, and the repay button sends the order
 * numbers typed into input1 after splitting them on commas. The bill, the empty state, repay
 * success and both kinds of error each write their own text to the info line.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.CurrentBillContract;
import app.finance.http.BillApi;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.finance.presenter.CurrentBillPresenter;

/**
 * 本期账单: loads the bill page and repays the order numbers typed in (comma separated).
 */
public class CurrentBillActivity extends FinanceScreen implements CurrentBillContract.CurrentBillView {

    private CurrentBillContract.CurrentBillPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setHint("账单订单号，逗号分隔");
        input2.setVisibility(android.view.View.GONE);
        new CurrentBillPresenter(this, this, new BillApi());
        // split keeps blanks and spaces: "A1, A2" gives ["A1", " A2"], and an empty field gives
        // [""], so one empty order number is sent.
        action(0, "还款", v -> presenter.repayBills(text1().split(",")));
        presenter.loadBillPage(0);
    }

    @Override
    public void setPresenter(CurrentBillContract.CurrentBillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCurrentBill(CurrentBillEntity currentBill) {
        show("本期账单：" + value(currentBill.billDate) + " 应还" + value(currentBill.total) + "元，还款日" + value(currentBill.dueDate));
    }

    @Override
    public void showEmpty() {
        show("暂无账单");
    }

    @Override
    public void showBillError(String error) {
        show("还款出错：" + error);
    }

    @Override
    public void showRepayResult(String result) {
        show("还款成功：" + result);
    }

    @Override
    public void showBillFailure(String error) {
        show("还款失败：" + error);
    }
}
