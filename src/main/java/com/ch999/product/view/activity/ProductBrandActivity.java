/*
 * Shows either a city's brands or the brands with repair points in one list, using a
 * ProductBrandModel built in onCreate. The city brands load at once and the button starts the
 * repair-point load. Each success clears the list before filling it, so whichever answer arrives
 * last decides what is shown. Errors only change the status line and leave the current rows in
 * place.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.product.R;
import com.ch999.product.data.BrandsPeirData;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.model.ProductBrandModel;
import com.ch999.product.view.baseview.ListRows;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;

/**
 * The brands of a city (?cityId=); the button loads the brands with repair points.
 * Route "app/native/product/brands".
 */
public class ProductBrandActivity extends AppCompatActivity {

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        findViewById(R.id.et_product_job_input).setVisibility(View.GONE);
        // Captured by both callbacks below, which share it and the status line.
        ViewGroup list = findViewById(R.id.product_job_container);
        ProductBrandModel model = new ProductBrandModel(this);
        model.loadBrands(getIntent().getStringExtra("cityId"),
                new ActivityJsonCallback<List<ProducListSearchEntity.ModelListBean.BrandsBean>>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        status.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object result, String message, String extra, int id) {
                        // The count comes from the raw result before the element cast below, e.g.
                        // three brands show 3 in the loaded message.
                        status.setText(getString(R.string.product_brands_loaded, ((List<?>) result).size()));
                        list.removeAllViews();
                        // The result must be a list of BrandsBean; a different element type throws
                        // ClassCastException when the loop reads it.
                        for (ProducListSearchEntity.ModelListBean.BrandsBean brand : (List<ProducListSearchEntity.ModelListBean.BrandsBean>) result) {
                            ListRows.add(list, brand.getId() + "  " + brand.getName(), null);
                        }
                    }
                });
        Button repair = findViewById(R.id.btn_product_job_action);
        repair.setText(R.string.product_repair_brands);
        // Each tap starts a new request, and each answer rebuilds the list in turn.
        repair.setOnClickListener(v -> model.loadMaintenanceBrands(new JsonResponseCallback<BrandsPeirData>(this) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                status.setText(e.getMessage());
            }

            @Override
            public void onSucc(BrandsPeirData data, @Nullable String msg, @Nullable String code, int id) {
                status.setText(R.string.product_repair_brands);
                list.removeAllViews();
                // Null brands leave the list empty under the repair title.
                if (data.getBrands() != null) {
                    for (BrandsPeirData.BrandBean brand : data.getBrands()) {
                        ListRows.add(list, getString(R.string.product_repair_brand_line, brand.getName(), brand.getPointCount()), null);
                    }
                }
            }
        }));
    }
}
