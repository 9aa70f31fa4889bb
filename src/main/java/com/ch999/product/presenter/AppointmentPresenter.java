/*
 * Connects an appointment screen's MessageView to the network. Adding an appointment puts a
 * product into a temporary basket through ApiRequest, while cancelling and listing go through
 * MyAppointmentModel. Every request reports a failure by passing the exception message to
 * view.onFail, and a success to showMessage or onSucc.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.MyAppointmentEntity;
import com.ch999.product.model.MyAppointmentModel;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;

import product.contract.MessageView;

public class AppointmentPresenter {

    private MessageView view;
    private MyAppointmentModel model;
    private ApiRequest request;

    public AppointmentPresenter(MessageView view) {
        this.view = view;
        model = new MyAppointmentModel();
        request = new ApiRequest();
    }

    public void addAppointment(Context context, final int ppid, final int merchantId) {
        // The ppid is added to the temporary basket with a quantity of 1.
        request.addToTmpBasket(context, ppid, 1, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                // On success the view shows a fixed confirmation text instead of any text from the
                // server result.
                view.showMessage("添加成功");
            }
        });
    }

    public void cancelAppointment(Context context, int bookId) {
        model.deleteBooking(context, bookId, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                // The server's result is shown via toString, so the wording of the cancellation
                // message comes from the response.
                view.showMessage(result.toString());
            }
        });
    }

    public void loadAppointments(Context context) {
        model.loadBookings(context, new ActivityJsonCallback<List<MyAppointmentEntity>>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String message, String extra, int id) {
                // The appointment list arrives as a plain Object and is passed on uncast, so the
                // view must cast it to the list type itself.
                view.onSucc(result);
            }
        });
    }

}
