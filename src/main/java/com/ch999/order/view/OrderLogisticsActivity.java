package com.ch999.order.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.order.R;
import com.ch999.order.model.WuliuLogs;
import com.ch999.order.model.bean.ChangeOrderDistributionEntity;
import com.ch999.order.model.request.OrderInvoiceRequest;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/** Logistics log of "wlCompany"/"wlNum" and the address change info of "orderId", as lines. */
public class OrderLogisticsActivity extends AppCompatActivity {

    private TextView log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log);
        log = findViewById(R.id.order_log);
        OrderInvoiceRequest request = new OrderInvoiceRequest();
        request.getLogisticsLogs(this, getIntent().getStringExtra("wlCompany"), getIntent().getStringExtra("wlNum"),
                new ActivityJsonCallback<WuliuLogs>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        add(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, @Nullable String extra, @Nullable String msg, int id) {
                        add(GsonUtils.toJson(data));
                    }
                });
        request.getChangeOrderAddressInfo(getIntent().getStringExtra("orderId"), 0,
                new JsonResponseCallback<ChangeOrderDistributionEntity>(this) {
                    @Override
                    public void onSucc(ChangeOrderDistributionEntity entity, @Nullable String extra, @Nullable String msg, int id) {
                        add(GsonUtils.toJson(entity));
                    }

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        add(e.getMessage());
                    }
                });
    }

    private void add(String line) {
        log.append(line + "\n");
    }
}
