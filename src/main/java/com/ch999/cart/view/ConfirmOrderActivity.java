package com.ch999.cart.view;

import android.os.Bundle;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.presenter.ConfirmOrderContract;
import com.ch999.cart.presenter.ConfirmOrderPresenter;
import com.ch999.jiujibase.model.CouponBean;

/**
 * 确认订单 of order "id" (type "type"): the confirm info, its coupons, and the order commit.
 */
public class ConfirmOrderActivity extends CartScreenActivity implements ConfirmOrderContract.ConfirmOrderView {
    ConfirmOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ConfirmOrderPresenter(this, this);
        presenter.loadConfirmOrderInfo(extra("type"), extra("id"), false, "", "", "");
        presenter.loadCoupons(extra("type"), extra("id"), "", "", "", "", "", false, 0, 0, "");
    }

    void commit(CommitOrderEntity entity) {
        presenter.commitOrder(entity);
    }

    @Override
    public void showError(String errorMsg) {
        show(errorMsg);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showCoupons(CouponBean data) {
        show("coupons");
    }

    @Override
    public void showStockState(StockStateTimeData data, String msg) {
        show("stock " + msg);
    }

    @Override
    public void showOrderDetail(boolean stats, String id) {
        show("order detail " + stats + " " + id);
    }

    @Override
    public void showCommitResult(CommitOrderRequestEntity data) {
        show("order " + (data == null || data.getOrder() == null ? "" : data.getOrder().getId()));
    }

    @Override
    public void showCommitError(String msg, int code) {
        show(code + " " + msg);
    }

    @Override
    public void showConfirmError(String msg) {
    }

    @Override
    public void showCacheError(String msg) {
        show(msg);
    }

    @Override
    public void setCartSwitch(boolean data) {
        show("switch " + data);
    }

    @Override
    public void showRefreshMessage(String errorMessage) {
        show(errorMessage);
    }

    @Override
    public void showStockError(String msg) {
        show(msg);
    }

    @Override
    public void showConfirmOrder(CartConfirmOrderEntity entity) {
        show("confirm");
    }

    @Override
    public void showLimitedGoods(GoodProductLimitReturnBean data) {
        show("limited");
    }

    @Override
    public void onCouponApplied(boolean stats, String msg) {
        show("coupon " + stats + " " + msg);
    }

    @Override
    public void showPaymentOrder(CommitOrderEntity entity, String data) {
        show("pay " + data);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
    }
}
