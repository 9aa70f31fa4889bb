/*
 * Lists the member's bookings and lets each be cancelled or a new one added, through one presenter
 * built in onCreate. Loading starts at once; results arrive in onSucc, which rebuilds the rows,
 * while messages and failures overwrite the single status line.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.product.R;
import com.ch999.product.data.MyAppointmentEntity;
import com.ch999.product.presenter.AppointmentPresenter;
import com.ch999.product.view.baseview.ListRows;

import java.util.List;

import product.contract.MessageView;

/**
 * The member's bookings, a tap on one cancels it; the button books ?ppid= (at ?merchantId=). Route "app/native/product/bookings".
 */
public class MyAppointmentActivity extends AppCompatActivity implements MessageView {

    private TextView status;
    private AppointmentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        presenter = new AppointmentPresenter(this);
        presenter.loadAppointments(this);
        Button add = findViewById(R.id.btn_product_job_action);
        add.setText(R.string.product_booking_add);
        add.setOnClickListener(v -> presenter.addAppointment(this, intExtra("ppid"), intExtra("merchantId")));
    }

    /**
     * A missing extra becomes 0, e.g. no merchantId gives 0; a non-numeric value such as "a1"
     * makes Integer.parseInt throw NumberFormatException.
     */
    private int intExtra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    @Override
    public void showMessage(String message) {
        status.setText(message);
    }

    @Override
    public void onSucc(Object result) {
        ViewGroup list = findViewById(R.id.product_job_container);
        list.removeAllViews();
        // The result must be a list of bookings: another type throws ClassCastException, and null
        // throws NullPointerException.
        for (MyAppointmentEntity booking : (List<MyAppointmentEntity>) result) {
            String line = booking.getProductName() + "  " + booking.getPrice() + "  " + booking.getBookTime() + "  " + booking.getStatus();
            // Each row's tap cancels that row's booking by its id; the row text wraps the booking
            // summary in the cancel string.
            ListRows.add(list, getString(R.string.product_booking_cancel, line), v -> presenter.cancelAppointment(this, booking.getId()));
        }
    }

    @Override
    public void onFail(String error) {
        status.setText(error);
    }
}
