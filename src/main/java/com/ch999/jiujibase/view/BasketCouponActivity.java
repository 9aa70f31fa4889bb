package com.ch999.jiujibase.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.request.CouponRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * The basket's coupon codes for an order (?orderId=): lists them, and adds the code typed in.
 * Route "app/native/basket/coupons".
 */
public class BasketCouponActivity extends AppCompatActivity {

    private final CouponRequest request = new CouponRequest();
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_basket_coupons);
        status = findViewById(R.id.tv_coupon_status);
        EditText code = findViewById(R.id.et_coupon_code);
        String orderId = getIntent().getStringExtra("orderId");
        request.queryCouponList(this, "1", orderId, "", "", "", "", "", false, 0, 0, "",
                callback(getString(R.string.base_coupon_loaded)));
        findViewById(R.id.btn_coupon_add).setOnClickListener(v ->
                request.addTmpCoupon(this, orderId, code.getText().toString(), "", true,
                        callback(getString(R.string.base_coupon_added))));
    }

    private ActivityJsonCallback<CouponBean> callback(String done) {
        return new ActivityJsonCallback<CouponBean>(this, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                status.setText(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String code, int id) {
                status.setText(done);
            }
        };
    }
}
