/*
 * Drives OrderInfoPresenter for product "ppid" and prints each callback as a line in the result
 * text. onCreate starts four independent loads: the addresses, the reservation types, the stores
 * of "cityId" and the appointment prompt. The reserve button sends the reservation from the
 * delivery extras.
 */
package com.ch999.cart.view;

import android.os.Bundle;

import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.cart.presenter.OrderInfoPresenter;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;

import java.util.List;

/**
 * 预约信息 of product "ppid": the addresses, the reservation types, the stores of city "cityId", the appointment
 * prompt and the reservation itself (delivery "deliveryType", "deliveryId").
 */
public class OrderInfoActivity extends CartScreenActivity implements OrderInfoPresenter.OrderInfoView {
    /**
     * Set in onCreate before the reserve button exists, so the click always finds it.
     */
    OrderInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed for both arguments; it also receives the results as an
        // OrderInfoView.
        presenter = new OrderInfoPresenter(this, this);
        presenter.loadAddressList();
        presenter.loadReservationTypes(extra("ppid"));
        presenter.loadStoryInfo(extra("cityId"));
        presenter.loadAppointmentText(extra("ppid"));
        // "deliveryType" is parsed when the button is clicked; a missing or non-numeric value
        // becomes 0.
        button("reserve", () -> reserve(intExtra("deliveryType"), extra("deliveryId")));
    }

    /**
     * Reads "ppid" again on every call rather than storing it, so it matches the product the loads
     * used only while the intent is unchanged.
     */
    void reserve(int deliveryType, String deliveryId) {
        presenter.reserveProduct(extra("ppid"), deliveryType, deliveryId);
    }

    @Override
    public void showAddresses(List<AddressBean> addresses, boolean isCache) {
        // lines() adds one line per address; a null list prints just "addresses".
        show("addresses" + lines(addresses, address -> address.getId() + " " + address.getName() + " " + address.getPhone() + " " + address.getAddress()));
    }

    @Override
    public void showReservationTypes(List<ReservationTypeEntity> list) {
        show("types" + lines(list, type -> type.type + " " + type.name));
    }

    @Override
    public void showStoryInfo(StoryInfoEntity info) {
        // The city name is printed first, then one line per store as "id name address distance".
        show("stores " + info.getCityName() + lines(info.getStores(), store -> store.getId() + " " + store.getName() + " " + store.getAddress() + " " + store.getDistance()));
    }

    @Override
    public void showAppointmentText(AppointmentTextEntity entity) {
        show(entity.getPrompt());
    }

    @Override
    public void showAddressError(String msg) {
        show(msg);
    }

    @Override
    public void showStoryError(String msg) {
        show(msg);
    }

    @Override
    public void onOrderResult(boolean success, String msg) {
        show("reserve " + success + " " + msg);
    }
}
