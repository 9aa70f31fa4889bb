/*
 * Capital flow screen: one CapitalPresenter loads the flow list once on open and another serves
 * the detail button. Each is built with this activity in one of its two view roles, and the list,
 * the detail and errors all replace the single info line.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.CapitalDetailView;
import app.finance.api.CapitalView;
import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.finance.presenter.CapitalPresenter;

import java.util.List;

/**
 * 资金账户: the list of capital flows, and the detail of the flow whose id is typed in.
 */
public class CapitalActivity extends FinanceScreen implements CapitalView, CapitalDetailView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setHint("流水号");
        input2.setVisibility(android.view.View.GONE);
        // The cast fixes which view interface this presenter is given; this activity implements
        // both, so this instance only feeds showCapitalDetail.
        CapitalPresenter detailPresenter = new CapitalPresenter(this, (CapitalDetailView) this);
        action(0, "查看详情", v -> detailPresenter.loadDetail(text1()));
        // The list presenter is not stored; it exists only for this loadList call.
        new CapitalPresenter(this, (CapitalView) this).loadList();
    }

    @Override
    public void showCapitals(List<CapitalData> data) {
        StringBuilder lines = new StringBuilder("资金流水：");
        for (CapitalData capital : data) {
            // Each flow prints as "orderId title amount元 time", with null fields printing as
            // nothing.
            lines.append("\n").append(value(capital.paymentOrderId)).append(" ").append(value(capital.title)).append(" ")
                    .append(value(capital.amount)).append("元 ").append(value(capital.time));
        }
        show(lines.toString());
    }

    @Override
    public void showCapitalError(String errorMessage) {
        show("失败：" + errorMessage);
    }

    @Override
    public void showCapitalDetail(CapitalDetailData data) {
        show("流水详情：" + value(data.paymentOrderId) + " " + value(data.title) + " " + value(data.amount) + "元 余额" + value(data.balance)
                + " " + value(data.time) + " " + value(data.status));
    }
}
