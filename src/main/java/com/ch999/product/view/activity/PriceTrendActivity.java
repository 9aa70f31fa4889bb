/*
 * Shows a read-only price history: the input and action button are hidden, and one presenter call
 * in onCreate loads the trend for the ppid extra. Success writes the lowest price to the status
 * line and one date-price row per entry; failure writes the error instead.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.product.R;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.ch999.product.presenter.PriceTrendPresenter;
import com.ch999.product.view.baseview.ListRows;
import com.ch999.product.view.baseview.PriceTrendView;

/**
 * A product's price trend (?ppid=). Route "app/native/product/priceTrend".
 */
public class PriceTrendActivity extends AppCompatActivity implements PriceTrendView {

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        findViewById(R.id.et_product_job_input).setVisibility(View.GONE);
        findViewById(R.id.btn_product_job_action).setVisibility(View.GONE);
        new PriceTrendPresenter(this, this).loadPriceTrend(0, getIntent().getStringExtra("ppid"));
    }

    @Override
    public void onSucc(int index, Object data) {
        // The data must be a ProductPriceTrendEntity, otherwise the cast throws
        // ClassCastException.
        ProductPriceTrendEntity trend = (ProductPriceTrendEntity) data;
        status.setText(getString(R.string.product_price_trend_lowest, trend.getLowestPrice()));
        ViewGroup list = findViewById(R.id.product_job_container);
        list.removeAllViews();
        // A null list leaves only the lowest price shown, with no rows.
        if (trend.getList() != null) {
            for (ProductPriceTrendEntity.PriceBean price : trend.getList()) {
                ListRows.add(list, price.getDate() + "  " + price.getPrice(), null);
            }
        }
    }

    @Override
    public void onFail(int index, String error) {
        status.setText(error);
    }
}
