/*
 * Drives ConfirmOrderPresenter from the intent's extras and prints each callback as one line in
 * the result text. onCreate builds the presenter with this activity as both the order view and the
 * payment view, then starts the loads for the confirm info, coupons, cart switch, limited goods
 * and address. It then adds buttons that each call one presenter method when clicked. entity() and
 * address() build request objects from the extras; a missing extra becomes "" or 0 through the
 * base class helpers. The three coupon buttons go through CouponRequest with Shows callbacks
 * rather than the presenter.
 */
package com.ch999.cart.view;

import android.os.Bundle;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.LotteryGiftBean;
import com.ch999.cart.model.LotteryResultBean;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.presenter.ConfirmOrderContract;
import com.ch999.cart.presenter.ConfirmOrderPresenter;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.data.ShareInfo;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.model.ExchangeMemberCoupon;
import com.ch999.jiujibase.request.CouponRequest;

/**
 * 确认订单 of order "id" (type "type"): the confirm info, its coupons, and the order commit; buttons for the
 * commit, stock state (product "ppid", "distribution" 1 to a store, "arriveTime", "shopTime"), cache, payment check ("payPwd"), address save and the coupon
 * "code" select, member coupon "couponId" exchange and number card "cardId" give. The order takes the delivery
 * "distribution", address "addressId" (name, phone, address, cityId), store "storeId", pay "pay" and "backup".
 * Loads the pay password switch, the arrival notice limit and the order's address; buttons remove the recommended
 * "recommendIds", set the stock remind "remindFlag" and buy "ppid" now ("sourceType", "count").
 */
public class ConfirmOrderActivity extends CartScreenActivity implements ConfirmOrderContract.ConfirmOrderView,
        ConfirmOrderContract.PaymentView {
    /**
     * Set in onCreate before any button is added, so every click handler finds it ready.
     */
    ConfirmOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice because it implements both ConfirmOrderView and
        // PaymentView; PayResultActivity passes null for the first and only implements
        // PaymentView.
        presenter = new ConfirmOrderPresenter(this, this);
        // These loads read the extras once, here; an extra that is absent is passed as "" because
        // extra() turns null into "".
        presenter.loadConfirmOrderInfo(extra("type"), extra("id"), false, extra("distribution"), extra("storeId"), extra("addressId"));
        presenter.loadCoupons(extra("type"), extra("id"), extra("code"), "", extra("distribution"), "", extra("addressId"), false, 0, 0, "");
        // Called after the two loads above, so those requests are already started;
        // PayResultActivity makes this call before its own query instead.
        presenter.setResultView(this);
        presenter.loadCartSwitch();
        presenter.loadLimitedGoods();
        presenter.loadAddressDetail(extra("id"), extra("type"));
        // Each lambda calls extra() when the button is clicked, not when it is added, so every
        // click builds a new CommitOrderEntity.
        button("commit", () -> commit(entity()));
        // Only the first eight values come from extras; the last five arguments are the fixed
        // values false, false, 0, false and "".
        button("stock", () -> presenter.queryStockState(extra("ppid"), extra("distribution"), extra("storeId"), extra("addressId"), extra("type"), extra("id"), extra("arriveTime"), extra("shopTime"), false, false, 0, false, ""));
        // "pay" goes through intExtra, so a missing or non-numeric value such as "abc" is sent as
        // 0.
        button("cache", () -> presenter.cacheConfirmOrder(extra("type"), extra("id"), extra("distribution"), intExtra("pay"), extra("phone"), extra("name"), extra("addressId"), extra("storeId")));
        button("payment check", () -> presenter.validatePayPwd(entity(), extra("payPwd")));
        // The address id is parsed to an int here, while the other calls pass "addressId" as a
        // String; a non-numeric id becomes 0.
        button("address save", () -> presenter.saveAddress(extra("id"), extra("type"), intExtra("addressId"), address()));
        button("remove recommend", () -> presenter.removeRecommend(extra("recommendIds")));
        button("stock remind", () -> presenter.remindStock(extra("id"), intExtra("remindFlag")));
        button("buy now", () -> presenter.buyNow(extra("ppid"), extra("sourceType"), intExtra("count")));
        // One CouponRequest is shared by the three coupon buttons below.
        CouponRequest coupons = new CouponRequest();
        // The trailing {} makes an anonymous subclass, which Shows needs so the reply is read as
        // CouponBean; the reply is formatted by the same coupons() that showCoupons uses.
        button("coupon select", () -> coupons.addTmpCoupon(this, extra("id"), extra("code"), "", true, new Shows<CouponBean>("coupon select", this::coupons) {}));
        button("coupon exchange", () -> coupons.exchangeMemberCoupon(this, extra("couponId"), "confirmOrder", new Shows<ExchangeMemberCoupon>("coupon exchange", coupon -> coupon.couponMa) {}));
        button("number card", () -> coupons.giveNumberCard(this, extra("cardId"), new Shows<ShareInfo>("number card", share -> share.title + " " + share.url) {}));
    }

    /**
     * Builds the commit request from extras: "addressId" fills address, "storeId" fills store and
     * "code" fills coupon; pay is parsed, with 0 when it is missing. The commit and payment check
     * buttons both use it.
     */
    private CommitOrderEntity entity() {
        CommitOrderEntity entity = new CommitOrderEntity();
        entity.id = extra("id");
        entity.type = extra("type");
        entity.distribution = extra("distribution");
        entity.address = extra("addressId");
        entity.store = extra("storeId");
        entity.pay = intExtra("pay");
        entity.coupon = extra("code");
        entity.backup = extra("backup");
        entity.payPwd = extra("payPwd");
        return entity;
    }

    /**
     * id and cityId are parsed as ints, so a missing or non-numeric value gives 0; the other
     * fields stay "" when absent.
     */
    private AddressBean address() {
        AddressBean address = new AddressBean();
        address.setId(intExtra("addressId"));
        address.setName(extra("name"));
        address.setPhone(extra("phone"));
        address.setAddress(extra("address"));
        address.setCityId(intExtra("cityId"));
        return address;
    }

    void commit(CommitOrderEntity entity) {
        presenter.commitOrder(entity);
    }

    @Override
    public void showError(String errorMsg) {
        show(errorMsg);
    }

    /**
     * Left empty because this screen has no loading indicator; showLoading and setRefreshing below
     * are empty for the same reason.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showCoupons(CouponBean data) {
        show(coupons(data));
    }

    /**
     * lines() puts "\n" before each item, so a list of two coupons gives "coupons", then one line
     * per coupon as "code title price"; a null list gives just "coupons".
     */
    private String coupons(CouponBean data) {
        return "coupons" + lines(data.list, coupon -> coupon.code + " " + coupon.title + " " + coupon.price);
    }

    @Override
    public void showStockState(StockStateTimeData data, String msg) {
        show("stock " + data.stockText + " " + data.arriveTime + " " + msg);
    }

    @Override
    public void showRemoveRecommendResult(boolean isSuccess, String msg) {
        show("order detail " + isSuccess + " " + msg);
    }

    @Override
    public void showCommitResult(CommitOrderRequestEntity data) {
        // Both a null reply and a reply without an order print "order " with an empty id.
        show("order " + (data == null || data.getOrder() == null ? "" : data.getOrder().getId()));
    }

    @Override
    public void showCommitError(String msg, int code) {
        show(code + " " + msg);
    }

    @Override
    public void showConfirmError(String msg) {
        show("confirm failed " + msg);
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
        // For a totalPrice of 99 and one product, this prints "confirm 99" followed by a line such
        // as "12 name 99.0 x1".
        show("confirm " + entity.totalPrice + lines(entity.products, item -> item.ppid + " " + item.name + " " + item.price + " x" + item.count));
    }

    @Override
    public void showLimitedGoods(GoodProductLimitReturnBean data) {
        show("limited " + data.limit + " " + data.tips);
    }

    @Override
    public void showBuyNowResult(boolean isSuccess, String msg) {
        show("coupon " + isSuccess + " " + msg);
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

    @Override
    public void onAddressSaved(boolean isSuccessed, String result) {
        // A null result is left out, so a failure with no text prints only "address false".
        show("address " + isSuccessed + (result == null ? "" : " " + result));
    }

    @Override
    public void showPayState(OrderPayStateEntity entity) {
        show("pay state " + entity.status + " " + entity.price + " " + entity.payTime);
    }

    @Override
    public void showRecoverOrder(boolean isRecover, BaseObserverData<String> data) {
        // The reply's data is printed on success, and its message otherwise.
        show("recover " + data.isSucc() + " " + (data.isSucc() ? data.getData() : data.getMsg()));
    }

    @Override
    public void showAddressDetail(AddressBean data) {
        // A null address is shown as the text "address detail failed" instead of its fields.
        show(data == null ? "address detail failed" : "address detail " + data.getId() + " " + data.getName() + " " + data.getPhone() + " " + data.getAddress());
    }

    @Override
    public void showGift(boolean isSuccess, LotteryGiftBean data) {
        // When data is null, only the success flag is printed.
        show("gift " + isSuccess + (data == null ? "" : " " + data.payGiftId + " " + data.name + " " + data.batch));
    }

    @Override
    public void showLotteryResult(boolean isSuccess, LotteryResultBean data, String msg) {
        // When data is null, the prize fields are left out but msg is still appended.
        show("lottery " + isSuccess + (data == null ? "" : " " + data.prizeId + " " + data.prizeName) + " " + msg);
    }

    @Override
    public void showCartCount(Object msg, boolean isSuccess) {
        show("cart count " + isSuccess + " " + msg);
    }
}
