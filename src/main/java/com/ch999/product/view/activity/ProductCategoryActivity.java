package com.ch999.product.view.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.product.R;
import com.ch999.product.view.fragment.ProductCategoryFragment;

/**
 * Hosts ProductCategoryFragment. Route "app/native/product/category".
 */
public class ProductCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.product_job_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.product_job_container, new ProductCategoryFragment())
                    .commitNow();
        }
    }
}
