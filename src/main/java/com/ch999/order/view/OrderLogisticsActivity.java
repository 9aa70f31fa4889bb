/*
 * Screen that, on creation, requests the logistics log for the given company and number and the
 * delivery address info of the order, writing each answer as a line. Its one action button sends
 * the order's change to a new address as a JSON form. For all three requests a failure is logged
 * as the exception's message.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.order.R;
import com.ch999.order.model.WuliuLogs;
import com.ch999.order.model.bean.ChangeOrderDistributionEntity;
import com.ch999.order.model.bean.OrderDistributionChangeResultBean;
import com.ch999.order.model.request.OrderInvoiceRequest;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * Logistics log of "wlCompany"/"wlNum" and the address change info of "orderId", as lines; the button changes the
 * order's address to "addressId".
 */
public class OrderLogisticsActivity extends AppCompatActivity {

    /**
     * Text log from the same layout the order detail screen uses.
     */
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
                        // The cast holds because the callback is typed with WuliuLogs.
                        WuliuLogs logs = (WuliuLogs) data;
                        add(logs.company);
                        // A null entry list logs only the company; otherwise each entry becomes
                        // one "time content" line.
                        for (int i = 0; logs.logs != null && i < logs.logs.size(); i++) {
                            add(logs.logs.get(i).time + " " + logs.logs.get(i).content);
                        }
                    }
                });
        request.getChangeOrderAddressInfo(getIntent().getStringExtra("orderId"), 0,
                new JsonResponseCallback<ChangeOrderDistributionEntity>(this) {
                    @Override
                    public void onSucc(ChangeOrderDistributionEntity entity, @Nullable String extra, @Nullable String msg, int id) {
                        // values drops null fields, so a missing receiver name leaves just the
                        // address.
                        add(OrderDetailActivity.values(entity.receiverName, entity.address));
                    }

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        add(e.getMessage());
                    }
                });
        Button change = findViewById(R.id.order_action);
        change.setText(R.string.order_change_address);
        change.setVisibility(View.VISIBLE);
        change.setOnClickListener(v -> {
            JSONObject form = new JSONObject();
            // Extras are read on each click; a missing one puts a null value into the form.
            form.put("orderId", getIntent().getStringExtra("orderId"));
            form.put("addressId", getIntent().getStringExtra("addressId"));
            request.changeOrderAddress(form, new JsonResponseCallback<OrderDistributionChangeResultBean>(this) {
                @Override
                public void onSucc(OrderDistributionChangeResultBean result, @Nullable String extra, @Nullable String msg, int id) {
                    add(OrderDetailActivity.values(result.address, result.message));
                }

                @Override
                public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                    add(e.getMessage());
                }
            });
        });
    }

    private void add(String line) {
        // Unlike the order detail screen's add, this does not skip null: a null exception message
        // is written as "null".
        log.append(line + "\n");
    }
}
