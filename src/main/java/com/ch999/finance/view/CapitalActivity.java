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
        CapitalPresenter detailPresenter = new CapitalPresenter(this, (CapitalDetailView) this);
        action(0, "查看详情", v -> detailPresenter.loadDetail(text1()));
        new CapitalPresenter(this, (CapitalView) this).loadList();
    }

    @Override
    public void showCapitals(List<CapitalData> data) {
        show("资金流水：" + data.size() + "条");
    }

    @Override
    public void showCapitalError(String errorMessage) {
        show("失败：" + errorMessage);
    }

    @Override
    public void showCapitalDetail(CapitalDetailData data) {
        show("流水详情已加载");
    }
}
