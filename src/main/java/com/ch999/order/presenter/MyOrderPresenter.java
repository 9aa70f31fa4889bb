/*
 * Requests order lists and passes each result to a MyOrderContract.MyOrderView together with the
 * page that was asked for and a flag that is true only for cached data. loadOrders serves the
 * evaluation-centre tabs, while loadOrderPage serves the filtered order list and first stamps each
 * order with the time it was received.
 */
package com.ch999.order.presenter;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.request.OrderListRequest;
import com.scorpio.baselib.http.callback.HttpCallback;

import myorder.MyOrderContract;
import okhttp3.Call;

public class MyOrderPresenter {

    // 二手订单类型
    public static final String SECOND_HAND_TYPE = "secondhand";

    private MyOrderContract.MyOrderView callback;
    private OrderListRequest orderRequest;


    public MyOrderPresenter(MyOrderContract.MyOrderView callback){
        this.callback = callback;
        orderRequest = new OrderListRequest();
    }

    public void loadOrders(final Context context, int tabs, final int page, int size){
        orderRequest.getEvaluateCenterList(context, tabs, page, size, new ActivityJsonCallback<NewMyOrderData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            // A null cached value is dropped, so the view only gets cached results that exist;
            // they are flagged true, and the network answer in onSucc follows flagged false.
            @Override
            public void onCache(Object result, int key) {
                super.onCache(result, key);
                if(result == null){
                    return;
                }
                callback.onResult(result, true, page);
            }

            @Override
            public void onSucc(Object o, @Nullable String s, @Nullable String s1, int i) {
                callback.onResult(o, false, page);
            }
        });
    }

    public void loadOrderPage(final Context context, String business, String subOrder,
                              int status, int linkFlag, String imei, int page, int size,
                              int delFlag, NewMyOrderData.Extend extend){

        orderRequest.getOrderList(context, business, subOrder, status, linkFlag, imei, page, size, delFlag, extend, new ActivityJsonCallback<NewMyOrderData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, @Nullable String s1, @Nullable String s2, int i1) {
                NewMyOrderData order = (NewMyOrderData) o;
                // elapsedRealtime counts from boot and ignores wall-clock changes; one reading is
                // shared by every order on the page, and a null or empty order list skips the
                // stamping.
                long requestOrderTime = SystemClock.elapsedRealtime();
                if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(order.getOrderData())) {
                    for (NewMyOrderData.OrderDataBean orderDataBean : order.getOrderData()) {
                        orderDataBean.setLocalRequestedTime(requestOrderTime);
                    }
                }
                // A server page of 0 is replaced by the requested page: asking for page 3 and
                // getting 0 back sets it to 3, while asking for page 0 leaves it untouched.
                if(order.getCurrentPage() == 0 && order.getCurrentPage() != page) order.setCurrentPage(page);
                callback.onResult(o, false, page);
            }
        });
    }
}
