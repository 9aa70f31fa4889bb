/*
 * Callbacks through which the order detail presenter hands each loaded result, or a failure
 * message, back to its screen. OrderDetailActivity answers onLocationResult by loading the order
 * dynamics.
 */
package com.ch999.order.view;

import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.OrderDynamicsEntity;
import com.scorpio.mylib.utils.LocationData;

public interface OrderView {
    void onFail(String msg);

    void onNewOrder(NewOrderData order);

    /**
     * Typed as Object, so the implementer receives the detail without a known type.
     */
    void onDeliveryDetail(Object detail);

    void onOrderDynamics(OrderDynamicsEntity dynamics);

    /** Null when the request failed. */
    void onRecommendProduct(RecommendProductBean products);

    void onPickupInfo(String info);

    void onInvoiceOrderInfo(InvoiceOrderInfoEntity entity);

    void onInvoiceOrderInfoFail(String msg);

    /** Null when there is no location or no permission. */
    void onLocationResult(LocationData location);
}
