package com.ch999.order.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.ch999.order.R;
import com.ch999.order.presenter.InvoicePresenter;

import invoice.InvoiceView;

/** Invoices: the default title and the first page of titles, each result as a line. */
public class InvoiceActivity extends AppCompatActivity implements InvoiceView {

    private TextView log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log);
        log = findViewById(R.id.order_log);
        InvoicePresenter presenter = new InvoicePresenter(this);
        presenter.loadRiseDefault(this);
        presenter.loadRiseList(this, 1);
    }

    @Override
    public void onSucc(int code, Object result) {
        log.append(code + ": " + (result instanceof String ? result : GsonUtils.toJson(result)) + "\n");
    }

    @Override
    public void onFail(int code, String msg) {
        log.append(code + ": " + msg + "\n");
    }
}
