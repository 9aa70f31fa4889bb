/*
 * Sends the booking requests under the API base URL: a GET listing the user's bookings and a POST
 * removing one booking by its int id. Each request is tagged with the passed context and answered
 * through the caller's callback.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.MyAppointmentEntity;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import java.util.List;

public class MyAppointmentModel {
    public void loadBookings(Context context, ActivityJsonCallback<List<MyAppointmentEntity>> callback) {
        new HttpHelper().get().url(ApiConfig.getApiBaseUrl() + "products/myBooking/v1").tag(context).build().execute(callback);
    }

    public void deleteBooking(Context context, int id, ActivityJsonCallback<String> callback) {
        new HttpHelper().post().url(ApiConfig.getApiBaseUrl() + "products/delMyBooking/v1").addIntParam("id", id).tag(context).build().execute(callback);
    }
}
