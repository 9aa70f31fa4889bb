package com.ch999.topic.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.ResultCallback;
import com.ch999.jiujibase.R;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.FramePresenter;

/**
 * Store service form (query phone, price, flow, lat, lng): loads the form for the phone, updates
 * the location and submits the form.
 */
public class StoreServiceActivity extends AppCompatActivity implements TopicLocatInterface, ResultCallback, SubmitInterFace {

    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_form);
        tvResult = findViewById(R.id.tv_store_result);
        EditText etPhone = findViewById(R.id.et_store_input);
        etPhone.setText(getIntent().getStringExtra("phone"));

        FramePresenter presenter = new FramePresenter(this, this, this);
        presenter.loadFrame(this, etPhone.getText().toString());
        presenter.updateLocation(this, getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng"));
        findViewById(R.id.btn_store_submit).setOnClickListener(v -> presenter.submitForm(this,
                etPhone.getText().toString(), getIntent().getStringExtra("price"), getIntent().getStringExtra("flow")));
    }

    private void show(String line) {
        tvResult.append(line + "\n");
    }

    @Override
    public void succs(Object obj) {
        show("located");
    }

    @Override
    public void fail(String msg) {
        show(msg);
    }

    @Override
    public void onSucc(Object obj) {
        show("form");
    }

    @Override
    public void onFail(String msg) {
        show(msg);
    }

    @Override
    public void isSucc(Object obj) {
        show(String.valueOf(obj));
    }

    @Override
    public void isFail(String msg) {
        show(msg);
    }
}
