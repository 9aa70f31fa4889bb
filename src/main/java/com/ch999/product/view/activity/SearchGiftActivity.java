/*
 * Loads the gift for ?keyword= on open and sends it with ?ruleId= on a button tap. Both
 * GiftPresenter calls report back through onSucc or onFail, which write into the single status
 * row.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.ResultCallback;
import com.ch999.product.R;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.presenter.GiftPresenter;

/**
 * The search gift (red packet) for a keyword (?keyword=, ?ruleId=), and its send button.
 * Route "app/native/product/searchGift".
 */
public class SearchGiftActivity extends AppCompatActivity implements ResultCallback {

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        String keyword = getIntent().getStringExtra("keyword");
        GiftPresenter presenter = new GiftPresenter(this, this);
        presenter.loadSearchGift(keyword);
        Button send = findViewById(R.id.btn_product_job_action);
        send.setText(R.string.product_gift_send);
        // ?ruleId= is read at tap time, not at creation.
        send.setOnClickListener(v -> presenter.sendGift(keyword, getIntent().getStringExtra("ruleId")));
    }

    @Override
    public void onSucc(Object result) {
        // A String result is shown as it is; any other result is cast to GiftEntity and shown as
        // its formatted price.
        status.setText(result instanceof String ? (String) result : getString(R.string.product_gift_price, String.valueOf(((GiftEntity) result).getPrice())));
    }

    @Override
    public void onFail(String error) {
        status.setText(error);
    }
}
