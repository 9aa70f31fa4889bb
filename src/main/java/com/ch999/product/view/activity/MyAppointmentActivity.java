package com.ch999.product.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.product.R;
import com.ch999.product.presenter.AppointmentPresenter;

import product.contract.MessageView;

/**
 * The member's bookings; the button books ?ppid= (at ?merchantId=). Route "app/native/product/bookings".
 */
public class MyAppointmentActivity extends AppCompatActivity implements MessageView {

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        AppointmentPresenter presenter = new AppointmentPresenter(this);
        presenter.loadAppointments(this);
        Button add = findViewById(R.id.btn_product_job_action);
        add.setText(R.string.product_booking_add);
        add.setOnClickListener(v -> presenter.addAppointment(this, intExtra("ppid"), intExtra("merchantId")));
    }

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
        status.setText(R.string.product_bookings_loaded);
    }

    @Override
    public void onFail(String error) {
        status.setText(error);
    }
}
