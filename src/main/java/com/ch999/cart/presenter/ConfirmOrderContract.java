/*
 * Declares the view callbacks and request methods that link the order-confirmation screens to
 * ConfirmOrderPresenter. The presenter implements ConfirmOrderActions. Each action starts a
 * network request, and the result comes back later as a call on a view interface, not as a return
 * value. ConfirmOrderView is the view passed to the presenter's constructor. PaymentView is
 * attached afterwards through setResultView. ConfirmOrderView, CouponView and PaymentView all
 * inherit showError from BaseView.
 */
package com.ch999.cart.presenter;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.LotteryGiftBean;
import com.ch999.cart.model.LotteryResultBean;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.model.CouponBean;

import java.util.ArrayList;

public class ConfirmOrderContract  {

    public interface BaseView {
        //所有BaseView都有的方法在这里面 比如显示错误信息
        void showError(String errorMsg);
    }
    public interface ConfirmOrderView extends BaseView{
        void hideLoading();

        void showCoupons(CouponBean data);

        /**
         * msg holds the reply's "dialog" text, or an empty string when there is no dialog or it is
         * "{}".
         */
        void showStockState(StockStateTimeData data, String msg);

        void showRemoveRecommendResult(boolean isSuccess, String msg);

        /**
         * May receive null when the submit reply cannot be parsed into the entity.
         */
        void showCommitResult(CommitOrderRequestEntity data);

        /**
         * code is 1004 when the failure message is exactly "1004", and 2001 for every other
         * failure.
         */
        void showCommitError(String msg,int code);

        void showConfirmError(String msg);

        void showCacheError(String msg);

        void setCartSwitch(boolean data);

        void showRefreshMessage(String errorMessage);

        void showStockError(String msg);

        void showConfirmOrder(CartConfirmOrderEntity entity);

        void showLimitedGoods(GoodProductLimitReturnBean data);

        void showBuyNowResult(boolean isSuccess,String msg);

        void showPaymentOrder(CommitOrderEntity entity, String data);

        void showLoading();

        void setRefreshing(boolean isRefresh);
    }

    public interface CouponView extends BaseView{

        void showCouponList(ArrayList<CouponBean.ListBean> result);

        void showLoading();

    }

    /**
     * Every method returns immediately; outcomes are delivered only through the view callbacks.
     */
    public interface ConfirmOrderActions{
        public void loadCartSwitch();
        public void commitOrder(CommitOrderEntity entity);
        public void loadConfirmOrderInfo(String type,String id, boolean selectRecover, String deliveryType,String storeId, String addressId);
        void queryStockState(String ppids, String type, String shopId, String addressId, String orderType, String orderId, String appointArriveTime, String appointToShopTime, boolean limitationArriveFlag, boolean selectRecover, int selectTradeInTheOld, boolean isExpeditedDelivery, String yearPackageInfo);
        void drawLottery(String orderId,String payGiftId, String batch);
        void drawGift(String id);
        void loadLimitedGoods();

        void queryPayState(String type, String orderId, String price, String virtualPayTime);

        void removeRecommend(String ids);

        void buyNow(String ppid, String sourceType, int count);

        void remindStock(String id,int remindFlag);
    }

    public interface PaymentView extends BaseView{

        void showPayState(OrderPayStateEntity entity);

        /**
         * isRecover is echoed back unchanged from the request, so the view can tell which flow it
         * started.
         */
        void showRecoverOrder(boolean isRecover, BaseObserverData<String> data);

        void onAddressSaved(boolean isSuccessed, String result);

        void showAddressDetail(AddressBean data);

        void showGift(boolean isSuccess, LotteryGiftBean data);

        void showLotteryResult(boolean isSuccess, LotteryResultBean data, String msg);

        /**
         * msg is the server's userMsg and isSuccess is always true; failures arrive through
         * showError instead.
         */
        void showCartCount(Object msg,boolean isSuccess);
    }

}
