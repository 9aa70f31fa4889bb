package com.ch999.product.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.product.R;
import com.ch999.product.presenter.PriceTrendPresenter;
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
        new PriceTrendPresenter(this, this).loadPriceTrend(0, getIntent().getStringExtra("ppid"));
    }

    @Override
    public void onSucc(int index, Object data) {
        status.setText(R.string.product_price_trend_loaded);
    }

    @Override
    public void onFail(int index, String error) {
        status.setText(error);
    }
}
