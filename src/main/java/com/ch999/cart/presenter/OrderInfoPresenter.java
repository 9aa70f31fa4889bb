/*
 * Loads the data behind a product-reservation screen: saved addresses, delivery types, store
 * information and the appointment note. It also submits the reservation itself. Each public method
 * sends one request and maps its outcome onto the matching OrderInfoView method. Addresses and
 * store information can also arrive from cache through onCache. Failures are handled differently
 * per method: some report an error, delivery types become an empty list, and the appointment note
 * gets a made-up entity carrying the error text.
 */
package com.ch999.cart.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cart.remote.OrderApi;

import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderInfoPresenter {
    private Context context;
    /**
     * Every callback reports through this view, which is fixed in the constructor.
     */
    private OrderInfoView view;
    private OrderApi orderApi;
    private ApiRequest requestApi;

    public OrderInfoPresenter(Context context, OrderInfoView view) {
        this.context = context;
        this.view = view;
        orderApi = new OrderApi(context);
        requestApi = new ApiRequest();
    }

    public interface OrderInfoView {
        void showAddresses(List<AddressBean> addresses, boolean isCache);
        void showReservationTypes(List<ReservationTypeEntity> list);
        void showStoryInfo(StoryInfoEntity info);
        void showAppointmentText(AppointmentTextEntity entity);
        void showAddressError(String msg);
        void showStoryError(String msg);
        void onOrderResult(boolean success, String msg);
    }

    public void reserveProduct(String ppid, int deliveryType, String deliveryId) {
        // Success passes the server's userMsg and failure passes the exception message, both
        // through onOrderResult.
        orderApi.reserveProduct(ppid, deliveryType, deliveryId, new JsonResponseCallback<String>(context) {
            @Override
            public void onSucc(String data, String msg, String userMsg, int stats) {
                view.onOrderResult(true, userMsg);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onOrderResult(false, e.getMessage());
            }
        });
    }

    public void loadAddressList() {
        requestApi.getAddressList(context, new ActivityJsonCallback<List<AddressBean>>(context, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                // The raw List cast skips the element type check, so the elements are assumed to
                // be AddressBean.
                view.showAddresses((List) data, false);
            }

            @Override
            public void onCache(Object data, String msg, int stats) {
                view.showAddresses((List) data, true);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showAddressError(e.getMessage());
            }
        });
    }
    public void loadReservationTypes(String ppid) {
        orderApi.getDeliveryTypes(context,ppid, new ActivityJsonCallback<List<ReservationTypeEntity>>(context, new HttpCallback()) {
            @Override
            public void onSucc(Object data, @Nullable String msg, @Nullable String userMsg, int stats) {
                view.showReservationTypes((List) data);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // A failure shows an empty list rather than an error, so the view cannot tell
                // failure from "no types".
                view.showReservationTypes(new ArrayList<>());
            }
        } );
    }
    public void loadStoryInfo(String cityId) {
        // Only the city id is supplied. The other three arguments are passed empty.
        requestApi.getStoryInfo(context, cityId, "", "", "", new ActivityJsonCallback<StoryInfoEntity>(context, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                view.showStoryInfo((StoryInfoEntity) data);
            }

            @Override
            public void onCache(Object data, String msg, int stats) {
                view.showStoryInfo((StoryInfoEntity) data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showStoryError(e.getMessage());
            }
        });
    }
    public void loadAppointmentText(String ppid) {
        // The callback is bound to the current top activity, not to the presenter's stored
        // context.
        orderApi.getAppointmentNote(ppid, new JsonResponseCallback<AppointmentTextEntity>(ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(AppointmentTextEntity data, @Nullable String msg, @Nullable String extraMsg, int stats) {
                view.showAppointmentText(data);
            }
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int stats) {
                //补充数据
                AppointmentTextEntity appointmentTextEntity = new AppointmentTextEntity();
                // The error message is placed in the prompt field, so the view shows the failure
                // as the note text.
                appointmentTextEntity.setPrompt(e.getMessage());
                view.showAppointmentText(appointmentTextEntity);
            }
        });
    }

}
