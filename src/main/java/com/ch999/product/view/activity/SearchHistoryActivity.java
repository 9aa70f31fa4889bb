package com.ch999.product.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.product.R;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.model.SearchHistoryModel;
import com.scorpio.mylib.http.iface.DataResponse;

import java.util.List;

/**
 * The local search history, newest first; a ?keyword= given is searched (saved) first.
 * Route "app/native/product/searchHistory".
 */
public class SearchHistoryActivity extends AppCompatActivity implements DataResponse {

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        findViewById(R.id.et_product_job_input).setVisibility(View.GONE);
        SearchHistoryModel model = new SearchHistoryModel();
        model.loadHistory(this, this);
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            model.saveHistory(this, keyword);
            model.loadHistory(this, this);
        }
        Button clear = findViewById(R.id.btn_product_job_action);
        clear.setText(R.string.product_history_clear);
        clear.setOnClickListener(v -> {
            model.clearTable2(this, ProductSearchHistoryEntity.class);
            model.loadHistory(this, this);
        });
    }

    @Override
    public void onSucc(Object data) {
        status.setText(TextUtils.join(",", (List<?>) data));
    }

    @Override
    public void onFail(String msg) {
        status.setText(msg);
    }
}
