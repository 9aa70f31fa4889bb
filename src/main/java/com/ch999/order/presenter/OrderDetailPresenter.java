/*
 * Loads the parts of an order detail screen and hands each result to an OrderView through a
 * dedicated method per request. Most requests use the Activity given to the constructor as their
 * context, while the recommendation and pickup calls take a Context from the caller. Location runs
 * in steps: requestLocation asks for permission, handleLocationResult acts on the answer, and
 * locate subscribes for a position that reaches onLocationResult, with null standing for failure.
 */
package com.ch999.order.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.helper.LocationPermissionHelper;
import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.OrderDynamicsEntity;
import com.ch999.order.model.request.OrderInvoiceRequest;
import com.ch999.order.view.OrderView;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.AppTools;
import com.scorpio.mylib.utils.LocationData;

import kotlin.Unit;

import okhttp3.Call;

public class OrderDetailPresenter {
    /**
     * Serves as the request context and as the activity for the location lookup and the cache
     * check.
     */
    private Activity activity;
    private OrderView view;

    private OrderInvoiceRequest orderRequest;
    private ApiRequest apiRequest;

    public OrderDetailPresenter(Activity activity, OrderView view){
        this.activity = activity;
        this.view = view;
        orderRequest = new OrderInvoiceRequest();
        apiRequest = new ApiRequest();
    }


    public void requestLocation(Fragment fragment){
        // The tag "order_state" and the true flag are passed to the permission helper as given;
        // its answer goes to handleLocationResult.
        LocationPermissionHelper.request(fragment, "order_state", true,
                (hasPermission, userHasAlreadyTurnedDown, status) -> handleLocationResult(hasPermission, userHasAlreadyTurnedDown, status));
    }

    public void loadNewOrder(String orderId){
        orderRequest.getOrderDetail(activity, orderId, new ActivityJsonCallback<NewOrderData>(activity, new HttpCallback()) {


            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                // No cache override exists here, so only the network result or the error reaches
                // the view; the cast relies on the callback's declared type.
                view.onNewOrder((NewOrderData) o);
            }
        });
    }

    public void loadDeliveryDetail(String orderId){
        orderRequest.getDeliveryDetail(activity, orderId, new ActivityJsonCallback<DeliveryDetailData>(activity, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onCache(Object result, int key) {
                super.onCache(result, key);
                // Cached delivery data reaches the view only when AppTools.shouldSkipCache returns
                // false for this activity; the network result in onSucc is always forwarded, so
                // the view may get two updates.
                if(!AppTools.shouldSkipCache(OrderDetailPresenter.this.activity))
                    view.onDeliveryDetail(result);
            }

            @Override
            public void onSucc(Object o, @Nullable String s1, @Nullable String s2, int i) {
                view.onDeliveryDetail(o);
            }
        });
    }

    public void loadOrderDynamics(String orderId, int orderType, String latitude, String longitude){
        // Coordinates travel as strings and are passed unchanged along with the order id and type.
        orderRequest.processDynamics(activity, orderId, orderType, latitude, longitude, new JsonResponseCallback<OrderDynamicsEntity>(activity) {
            @Override
            public void onSucc(OrderDynamicsEntity orderDynamicsEntity, @Nullable String s, @Nullable String s1, int i) {
                view.onOrderDynamics(orderDynamicsEntity);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onFail(e.getMessage());
            }
        });
    }

    public void loadRecommendProduct(Context context, int orderId){
        apiRequest.getRecommendProduct(context, orderId, new JsonResponseCallback<RecommendProductBean>(context) {
            @Override
            public void onSucc(RecommendProductBean recommendProductBean, @Nullable String s, @Nullable String s1, int i) {
                view.onRecommendProduct(recommendProductBean);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                // A failure is reported as a null product instead of through onFail, so
                // onRecommendProduct must handle null.
                view.onRecommendProduct(null);
            }
        });
    }

    public void loadPickupInfo(Context context, int customerId, int orderId){
        apiRequest.getPickupInfo(context, customerId, orderId, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Uses getLocalizedMessage, unlike the other error paths here, which use
                // getMessage.
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, @Nullable String s1, @Nullable String s2, int i) {
                view.onPickupInfo((String) o);
            }
        });
    }

    public void loadInvoiceOrderInfo(String subId, int type){
        orderRequest.getCanInvoiceOrderList(activity, subId, type, new ActivityJsonCallback<InvoiceOrderInfoEntity>(activity, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                // Failures go to onInvoiceOrderInfoFail rather than the shared onFail, keeping
                // this request's error apart from the screen's other errors.
                view.onInvoiceOrderInfoFail(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object o, @Nullable String s1, @Nullable String s2, int i) {
                view.onInvoiceOrderInfo((InvoiceOrderInfoEntity) o);
            }
        });
    }

    /**
     * Returns null to satisfy the Kotlin Unit return type of the helper's callback. With
     * permission it starts locate; without it, the view gets a null location unless the status is
     * NOT_ENABLE_OK or NOT_GRANTED_OK, in which case nothing is reported.
     */
    private Unit handleLocationResult(Boolean hasPermission, Boolean userHasAlreadyTurnedDown, LocationPermissionHelper.Status status){
        if (hasPermission){
            locate();
        } else if (status != LocationPermissionHelper.Status.NOT_ENABLE_OK
                && status != LocationPermissionHelper.Status.NOT_GRANTED_OK) {
            view.onLocationResult(null);
        }
        return null;
    }

    public void locate(){
        // onNext adds nothing to the base subscriber; the view hears only through onLocated and
        // onFailed, with null for failure.
        LocationHelper.getInstance().observeLocation(activity, false).subscribe(new LocationSubscriber() {
            @Override
            public void onLocated(LocationData location) {
                view.onLocationResult(location);
            }

            @Override
            public void onNext(LocationData location) {
                super.onNext(location);
            }

            @Override
            public void onFailed(Throwable throwable) {
                view.onLocationResult(null);
            }
        });
    }

}
