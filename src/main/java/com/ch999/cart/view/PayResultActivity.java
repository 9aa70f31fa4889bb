/*
 * Shows the result of a payment for order "id" using ConfirmOrderPresenter in payment view mode
 * only. onCreate registers the result view, queries the pay state once, then adds buttons for the
 * gift draw, the lottery draw, adding to the cart and the recover order. Each callback prints one
 * line in the result text.
 */
package com.ch999.cart.view;

import android.os.Bundle;

import com.ch999.cart.model.LotteryGiftBean;
import com.ch999.cart.model.LotteryResultBean;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.presenter.ConfirmOrderContract;
import com.ch999.cart.presenter.ConfirmOrderPresenter;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseObserverData;

/**
 * 支付结果 of order "id" (type "type", price "price"): the pay state, gifts and lottery, the cart count;
 * buttons draw the gift, the lottery (gift "giftId", batch "batch"), add product "ppid" ("count") to the cart and
 * make the recover order.
 */
public class PayResultActivity extends CartScreenActivity implements ConfirmOrderContract.PaymentView {
    ConfirmOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // null stands for the order view, which this screen does not implement; only the payment
        // view is passed.
        presenter = new ConfirmOrderPresenter(null, this);
        // Registered before queryPayState, so the view is in place when that query starts.
        presenter.setResultView(this);
        // The fourth argument is passed as an empty string.
        presenter.queryPayState(extra("type"), extra("id"), extra("price"), "");
        button("gift", () -> presenter.drawGift(extra("id")));
        button("lottery", () -> presenter.drawLottery(extra("id"), extra("giftId"), extra("batch")));
        // "ppid" and "count" are parsed as ints here; missing or non-numeric values become 0.
        button("add to cart", () -> presenter.addToCart(this, intExtra("ppid"), intExtra("count")));
        button("recover", () -> presenter.createRecoverOrder(extra("id"), true));
    }

    @Override
    public void showError(String errorMsg) {
        show(errorMsg);
    }

    @Override
    public void showPayState(OrderPayStateEntity entity) {
        show("pay state " + entity.status + " " + entity.price + " " + entity.payTime);
    }

    @Override
    public void showRecoverOrder(boolean isRecover, BaseObserverData<String> data) {
        show("recover " + data.isSucc() + " " + (data.isSucc() ? data.getData() : data.getMsg()));
    }

    @Override
    public void onAddressSaved(boolean isSuccessed, String result) {
        // Unlike ConfirmOrderActivity, a null result is printed as "null".
        show("address " + isSuccessed + " " + result);
    }

    @Override
    public void showAddressDetail(AddressBean data) {
        show(data == null ? "address detail failed" : "address detail " + data.getId() + " " + data.getName() + " " + data.getPhone() + " " + data.getAddress());
    }

    @Override
    public void showGift(boolean isSuccess, LotteryGiftBean data) {
        show("gift " + isSuccess + (data == null ? "" : " " + data.payGiftId + " " + data.name + " " + data.batch));
    }

    @Override
    public void showLotteryResult(boolean isSuccess, LotteryResultBean data, String msg) {
        show("lottery " + isSuccess + (data == null ? "" : " " + data.prizeId + " " + data.prizeName) + " " + msg);
    }

    @Override
    public void showCartCount(Object msg, boolean isSuccess) {
        show("cart count " + isSuccess + " " + msg);
    }
}
