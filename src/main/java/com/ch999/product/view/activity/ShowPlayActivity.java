package com.ch999.product.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.ch999.jiujibase.util.ShowPlayRecordManager;
import com.ch999.product.R;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.presenter.ShowPlayPresenter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import product.contract.ProductInfoCallback;

/**
 * A demo phone's goods (?ppid=, ?shopId=) and its verify button (?deviceId=, ?liveRoomId=, ?sku=).
 * Route "app/native/product/showPlay". The seconds it is shown are added to today's demo phone record.
 */
public class ShowPlayActivity extends AppCompatActivity implements ProductInfoCallback {

    private TextView status;
    private long shownAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        Intent intent = getIntent();
        ShowPlayPresenter presenter = new ShowPlayPresenter(this, this);
        presenter.loadGoodsInfo(intent.getStringExtra("ppid"), intent.getStringExtra("dpid"), intent.getStringExtra("shopId"));
        Button verify = findViewById(R.id.btn_product_job_action);
        verify.setText(R.string.product_show_play_verify);
        verify.setOnClickListener(v -> presenter.verifyShowPlay(intent.getStringExtra("deviceId"),
                intent.getStringExtra("userKey"), intent.getStringExtra("liveRoomId"), intent.getStringExtra("shopId"),
                intent.getStringExtra("ppid"), intent.getStringExtra("lpSkuId"), intent.getStringExtra("sku")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        shownAt = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShowPlayRecordManager.getInstance().saveRecord(
                TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)),
                getIntent().getStringExtra("ppid"), getIntent().getStringExtra("shopId"),
                (System.currentTimeMillis() - shownAt) / 1000);
    }

    @Override
    public void onPlayVerify(ShowPlayVerifyBean playVerifyBean) {
        status.setText(playVerifyBean.getMessage());
    }

    @Override
    public void onGoodsInfo(GoodsInfoApp goodsInfo) {
        status.setText(goodsInfo.getProductName() + "  " + goodsInfo.getPrice() + "  " + goodsInfo.getShopName());
    }

    @Override
    public void onError(Exception e) {
        status.setText(e.getMessage());
    }
}
