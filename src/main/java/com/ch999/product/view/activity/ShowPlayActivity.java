package com.ch999.product.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.ShowPlayRecordManager;
import com.ch999.product.R;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.model.ProductDetailModel2;
import com.ch999.product.presenter.ShowPlayPresenter;
import com.ch999.product.view.baseview.JobRows;
import com.ch999.util.BaseData;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Call;

import product.contract.ProductInfoCallback;

/**
 * A demo phone's goods (?ppid=, ?shopId=) and its verify button (?deviceId=, ?liveRoomId=, ?sku=). The goods'
 * click and view are recorded, the display of the demo phone at ?area=/?areaId= is submitted on the first open,
 * and a tap on the mockup line verifies this device as the demo phone.
 * Route "app/native/product/showPlay". The seconds it is shown are added to today's demo phone record.
 */
public class ShowPlayActivity extends AppCompatActivity implements ProductInfoCallback {

    private TextView status;
    private long shownAt;
    private final ProductDetailModel2 model = new ProductDetailModel2();
    private TextView clicked;
    private TextView viewed;
    private TextView mockup;
    private String imei;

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
        ViewGroup list = findViewById(R.id.product_job_container);
        clicked = JobRows.add(list, "", null);
        viewed = JobRows.add(list, "", null);
        TextView display = JobRows.add(list, "", null);
        JobRows.add(list, getString(R.string.product_mockup_verify), v -> verifyMockup());
        mockup = JobRows.add(list, "", null);
        model.submitMockupDisplay(intent.getStringExtra("area"), intent.getStringExtra("areaId"), intent.getStringExtra("ppid"),
                savedInstanceState == null ? 1 : 0, new ActivityJsonCallback<String>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        display.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object result, String extra, String msg, int id) {
                        display.setText(String.valueOf(result));
                    }
                });
    }

    /** Verifies this device as the shop's demo phone, from its id, the goods' imei, the location and ?type=, ?areaId=. */
    private void verifyMockup() {
        BaseData info = BaseInfo.getInstance(this).getInfo();
        model.verifyMockup(info.getUUID(), imei, info.getLatStr(), info.getLngStr(), Build.MODEL,
                getIntent().getStringExtra("type"), getIntent().getStringExtra("areaId"),
                new ActivityJsonCallback<ShowPlayVerifyBean>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mockup.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object result, String extra, String msg, int id) {
                        mockup.setText(((ShowPlayVerifyBean) result).getMessage());
                    }
                });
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
        imei = goodsInfo.getImei();
        String ppid = getIntent().getStringExtra("ppid");
        String shopId = getIntent().getStringExtra("shopId");
        model.saveProductClick(ppid, imei, shopId, new ActivityJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                clicked.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String extra, String msg, int id) {
                clicked.setText(String.valueOf(result));
            }
        });
        model.viewProduct(ppid, shopId, new ActivityJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                viewed.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String extra, String msg, int id) {
                viewed.setText(String.valueOf(result));
            }
        });
    }

    @Override
    public void onError(Exception e) {
        status.setText(e.getMessage());
    }
}
