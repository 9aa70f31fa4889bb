/*
 * Shows consumption records or payment records in the one info line. Both inputs are hidden, the
 * two buttons switch between the lists, and consumption records load as soon as the screen opens.
 * Each list replaces whatever was shown before, and errors from either load share showRecordError.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.ConsumeRecordContract;
import app.finance.http.BillApi;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.finance.presenter.ConsumeRecordPresenter;

import java.util.ArrayList;

/**
 * 消费记录 and 付款记录
 */
public class ConsumeRecordActivity extends FinanceScreen implements ConsumeRecordContract.ConsumeRecordView {

    private ConsumeRecordContract.ConsumeRecordPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setVisibility(android.view.View.GONE);
        input2.setVisibility(android.view.View.GONE);
        new ConsumeRecordPresenter(this, this, new BillApi());
        action(0, "消费记录", v -> presenter.loadConsumeRecords());
        action(1, "付款记录", v -> presenter.loadPaymentRecords());
        // The consumption list is the one shown first; the payment list loads only when its button
        // is tapped.
        presenter.loadConsumeRecords();
    }

    @Override
    public void setPresenter(ConsumeRecordContract.ConsumeRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showConsumeRecords(ArrayList<ConsumeRecordEntity> records) {
        StringBuilder lines = new StringBuilder("消费记录：");
        for (ConsumeRecordEntity record : records) {
            // A record prints as "orderNo title amount元 time"; for an empty list only the 消费记录：
            // heading remains.
            lines.append("\n").append(value(record.orderNo)).append(" ").append(value(record.title)).append(" ")
                    .append(value(record.amount)).append("元 ").append(value(record.time));
        }
        show(lines.toString());
    }

    @Override
    public void showPaymentRecords(ArrayList<PaymentRecordEntity> records) {
        StringBuilder lines = new StringBuilder("付款记录：");
        for (PaymentRecordEntity record : records) {
            // Payment lines carry no title: payId "P1", amount "20" and payTime "t" give "P1 20元
            // t".
            lines.append("\n").append(value(record.payId)).append(" ").append(value(record.amount)).append("元 ").append(value(record.payTime));
        }
        show(lines.toString());
    }

    @Override
    public void showRecordError(String error) {
        show("失败：" + error);
    }
}
