/*
 * Shows the in-store gifts for a page type and lets the member take the in-store coupon. Both
 * requests go through one GiftsInStoreApi and report into a single status line. Errors show the
 * exception message, the gift list shows one name and price per line, and a taken coupon shows its
 * name and price. The extras are read once in onCreate and reused by the button.
 */
package com.ch999.jiujibase.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.GetInStoreCouponResult;
import com.ch999.jiujibase.data.GiftsInStoreVO;
import com.ch999.jiujibase.request.GiftsInStoreApi;
import com.ch999.jiujibase.util.JsonResponseCallback;

import okhttp3.Call;

/**
 * The in-store gifts page (?pageType=, ?inStoreId=) with its in-store coupon button.
 * Route "app/native/giftsInStore".
 */
public class GiftsInStoreActivity extends AppCompatActivity {

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_gifts_in_store);
        status = findViewById(R.id.tv_gifts_status);
        String type = getIntent().getStringExtra("pageType");
        // Only an optional minus sign followed by digits is parsed; "3" gives 3, while null, "" or
        // "abc" give 0.
        int pageType = type != null && type.matches("-?\\d+") ? Integer.parseInt(type) : 0;
        // A missing inStoreId becomes "" for the coupon request.
        String inStoreId = getIntent().getStringExtra("inStoreId") == null ? "" : getIntent().getStringExtra("inStoreId");
        GiftsInStoreApi api = new GiftsInStoreApi();
        api.fetchGiftsInStore(this, pageType, new JsonResponseCallback<GiftsInStoreVO>(this) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                status.setText(e.getMessage());
            }

            @Override
            public void onSucc(GiftsInStoreVO vo, @Nullable String msg, @Nullable String code, int id) {
                StringBuilder text = new StringBuilder();
                // Without a gifts list the status is set to empty text.
                if (vo.gifts != null) {
                    for (GiftsInStoreVO.Gift gift : vo.gifts) {
                        text.append(gift.name).append(" ").append(gift.price).append("\n");
                    }
                }
                // Replaces any earlier error text.
                status.setText(text);
            }
        });
        // Each tap sends a new coupon request with the same inStoreId and pageType.
        findViewById(R.id.btn_gifts_coupon).setOnClickListener(v ->
                api.fetchInStoreCoupon(this, inStoreId, pageType, new JsonResponseCallback<GetInStoreCouponResult>(this) {
                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        status.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(GetInStoreCouponResult result, @Nullable String msg, @Nullable String code, int id) {
                        status.setText(getString(R.string.base_gifts_coupon_taken, result.name, result.price));
                    }
                }));
    }
}
