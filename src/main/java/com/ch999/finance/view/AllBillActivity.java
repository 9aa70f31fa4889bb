/*
 * Shows every bill as one line of text: the presenter is built with this activity as its view,
 * loads the bills at once, and showBills writes them into the shared info line.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.AllBillContract;
import app.finance.http.BillApi;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.finance.presenter.AllBillPresenter;

import java.util.ArrayList;

/**
 * 全部账单
 */
public class AllBillActivity extends FinanceScreen implements AllBillContract.AllBillView {

    private AllBillContract.AllBillPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter field is set only through setPresenter, so the next line relies on this
        // constructor having handed itself back.
        new AllBillPresenter(this, this, new BillApi());
        presenter.loadBills();
    }

    @Override
    public void setPresenter(AllBillContract.AllBillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBills(ArrayList<AllBillEntity> allBills) {
        StringBuilder lines = new StringBuilder("全部账单：");
        // Each bill becomes a line "date amount元 status"; an empty list leaves just the heading,
        // and a null field shows as nothing through value.
        for (AllBillEntity bill : allBills) {
            lines.append("\n").append(value(bill.billDate)).append(" ").append(value(bill.amount)).append("元 ").append(value(bill.status));
        }
        show(lines.toString());
    }
}
