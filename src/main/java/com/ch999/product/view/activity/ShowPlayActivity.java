/*
 * Drives a demo phone page from intent extras. The presenter loads the goods and reports back
 * through ProductInfoCallback. onGoodsInfo stores the imei and shop name, which the click record,
 * view record, info report and mockup verification then use. Detail, price and images are
 * requested one after another without waiting, each into a row created before its request, and the
 * loaded detail supplies the ids for the stay-time report. onResume stamps shownAt; onPause and
 * the time report turn the elapsed milliseconds into whole seconds. The records row is redrawn
 * from ShowPlayRecordManager on open and after a removal.
 */
package com.ch999.product.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ModelMachineRecordEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.ShowPlayRecordManager;
import com.ch999.product.R;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayNewBean;
import com.ch999.product.data.ShowPlayPriceBean;
import com.ch999.product.data.ShowPlayResourceBean;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.model.ShowPlayModel;
import com.ch999.product.presenter.ShowPlayPresenter;
import com.ch999.product.view.baseview.ListRows;
import com.ch999.util.BaseData;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import product.contract.ProductInfoCallback;

/**
 * A demo phone's goods (?ppid=, ?shopId=) and its verify button (?deviceId=, ?liveRoomId=, ?sku=). The goods'
 * click and view are recorded, the display of the demo phone at ?area=/?areaId= is submitted on the first open,
 * and a tap on the mockup line verifies this device as the demo phone.
 * Its demo phone detail (?isAuto=), price (?valueId=) and images are loaded; its info (?type=), live event
 * (?liveRoomId=) and stay time (?sessionId=) are reported by their lines, and its records can be removed.
 * Route "app/native/product/showPlay". The seconds it is shown are added to today's demo phone record.
 */
public class ShowPlayActivity extends AppCompatActivity implements ProductInfoCallback {

    private TextView status;
    /**
     * Set in every onResume, so elapsed time counts only the latest visible span.
     */
    private long shownAt;
    private final ShowPlayModel model = new ShowPlayModel();
    private TextView clicked;
    private TextView viewed;
    private TextView mockup;
    /**
     * Null until onGoodsInfo runs, like shopName; the info report and mockup verification made
     * before then pass null.
     */
    private String imei;
    private String shopName;
    /**
     * Null until the detail request succeeds; a time report sent before then passes null ids.
     */
    private ShowPlayNewBean detail;
    private TextView report;
    private TextView records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        Intent intent = getIntent();
        ShowPlayPresenter presenter = new ShowPlayPresenter(this, this);
        // Also passes ?dpid=. The reply arrives in onGoodsInfo or onError.
        presenter.loadGoodsInfo(intent.getStringExtra("ppid"), intent.getStringExtra("dpid"), intent.getStringExtra("shopId"));
        Button verify = findViewById(R.id.btn_product_job_action);
        verify.setText(R.string.product_show_play_verify);
        // Also passes ?userKey= and ?lpSkuId=; all extras are read at tap time.
        verify.setOnClickListener(v -> presenter.verifyShowPlay(intent.getStringExtra("deviceId"),
                intent.getStringExtra("userKey"), intent.getStringExtra("liveRoomId"), intent.getStringExtra("shopId"),
                intent.getStringExtra("ppid"), intent.getStringExtra("lpSkuId"), intent.getStringExtra("sku")));
        ViewGroup list = findViewById(R.id.product_job_container);
        clicked = ListRows.add(list, "", null);
        viewed = ListRows.add(list, "", null);
        TextView display = ListRows.add(list, "", null);
        ListRows.add(list, getString(R.string.product_mockup_verify), v -> verifyMockup());
        mockup = ListRows.add(list, "", null);
        loadDemoPhone(list, intent.getStringExtra("ppid"), intent.getStringExtra("shopId"));
        ListRows.add(list, getString(R.string.product_show_play_report_info),
                v -> presenter.reportShowPlayInfo(intent.getStringExtra("type"), shopName, imei));
        ListRows.add(list, getString(R.string.product_show_play_report_event),
                v -> presenter.reportShowPlayEvent(intent.getStringExtra("liveRoomId"), intent.getStringExtra("ppid")));
        // Sends the whole seconds since the last onResume, truncated, so 61500 ms gives 61.
        ListRows.add(list, getString(R.string.product_show_play_report_time), v -> presenter.reportShowPlayTime(
                intent.getStringExtra("sessionId"), detail == null ? null : detail.getProtoId(),
                detail == null ? null : detail.getShowplayId(), (int) ((System.currentTimeMillis() - shownAt) / 1000)));
        report = ListRows.add(list, "", null);
        ListRows.add(list, getString(R.string.product_show_play_remove_record), v -> {
            // Removes the ppid's record for today's date, formatted yyyy-MM-dd with Locale.CHINA
            // as onPause saves it, then redraws the list.
            ShowPlayRecordManager.getInstance().removeRecord(intent.getStringExtra("ppid"),
                    TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)));
            showRecords();
        });
        records = ListRows.add(list, "", null);
        showRecords();
        // The flag is 1 only on a fresh creation with no saved state, and 0 when the activity is
        // recreated from saved state.
        model.submitMockupDisplay(intent.getStringExtra("area"), intent.getStringExtra("areaId"), intent.getStringExtra("ppid"),
                savedInstanceState == null ? 1 : 0, new ActivityJsonCallback<String>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        display.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object result, String extra, String msg, int id) {
                        // When the result equals the extra, the message is shown; otherwise the
                        // result itself is shown.
                        display.setText(result.equals(extra) ? msg : String.valueOf(result));
                    }
                });
    }

    /** The demo phone's detail, its price for ?valueId= and its images, each on its own line. */
    private void loadDemoPhone(ViewGroup list, String ppid, String shopId) {
        // Each request gets its row added before it starts, so the rows keep this order whatever
        // order the replies arrive in.
        TextView detailRow = ListRows.add(list, "", null);
        // ?isAuto= goes through Boolean.parseBoolean, so only "true", ignoring case, gives true; a
        // missing extra gives false.
        model.loadDemoPhoneDetail(ppid, shopId, Boolean.parseBoolean(getIntent().getStringExtra("isAuto")),
                new JsonResponseCallback<ShowPlayNewBean>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        detailRow.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(ShowPlayNewBean data, String msg, String code, int id) {
                        // Kept for the stay-time report.
                        detail = data;
                        detailRow.setText(data.getProductName() + "  " + data.getPrice());
                    }
                });
        TextView priceRow = ListRows.add(list, "", null);
        model.loadDemoPhonePrice(ppid, shopId, getIntent().getStringExtra("valueId"), new JsonResponseCallback<ShowPlayPriceBean>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                priceRow.setText(e.getMessage());
            }

            @Override
            public void onSucc(ShowPlayPriceBean data, String msg, String code, int id) {
                // Shows getPrice, then getMemberPrice, each after a currency sign.
                priceRow.setText("¥" + data.getPrice() + "  会员 ¥" + data.getMemberPrice());
            }
        });
        TextView imageRow = ListRows.add(list, "", null);
        model.loadDemoPhoneImage(ppid, new JsonResponseCallback<ShowPlayResourceBean>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                imageRow.setText(e.getMessage());
            }

            @Override
            public void onSucc(ShowPlayResourceBean data, String msg, String code, int id) {
                // Lists the image entries first, then the video only if it is non-empty, one per
                // line.
                List<String> lines = new ArrayList<>();
                if (data.getImages() != null) {
                    lines.addAll(data.getImages());
                }
                if (!TextUtils.isEmpty(data.getVideo())) {
                    lines.add(data.getVideo());
                }
                imageRow.setText(TextUtils.join("\n", lines));
            }
        });
    }

    /** Every stored demo phone record, one line each. */
    private void showRecords() {
        List<String> lines = new ArrayList<>();
        // Flattens every day's records into one line each: ppid, shop id and duration in seconds.
        for (ModelMachineRecordEntity day : ShowPlayRecordManager.getInstance().getAllRecords()) {
            for (ModelMachineRecordEntity.RecordBean record : day.getRecordBeans()) {
                lines.add(record.getPpid() + "  " + record.getShopid() + "  " + record.getDuration() + "s");
            }
        }
        records.setText(TextUtils.join("\n", lines));
    }

    /** Verifies this device as the shop's demo phone, from its id, the goods' imei, the location and ?type=, ?areaId=; a verified imei is kept. */
    private void verifyMockup() {
        // The device id and location come from the stored base info, and the model name from
        // Build.MODEL.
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
                        // Only a successful verification stores the imei, which is whatever
                        // onGoodsInfo has set so far.
                        ShowPlayRecordManager.getInstance().saveImei(imei);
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
        // Each pause saves the seconds since the last resume under today's date, the ppid and the
        // shop id; a span of 90.4 s saves 90.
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
        // Stored for later calls; the click record sent just below already uses it.
        imei = goodsInfo.getImei();
        shopName = goodsInfo.getShopName();
        String ppid = getIntent().getStringExtra("ppid");
        String shopId = getIntent().getStringExtra("shopId");
        // Click and view records are sent only once the goods info arrives, each into its own row.
        model.saveProductClick(ppid, imei, shopId, new ActivityJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                clicked.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String extra, String msg, int id) {
                clicked.setText(result.equals(extra) ? msg : String.valueOf(result));
            }
        });
        model.viewProduct(ppid, shopId, new ActivityJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                viewed.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String extra, String msg, int id) {
                viewed.setText(result.equals(extra) ? msg : String.valueOf(result));
            }
        });
    }

    @Override
    public void onReported(String result) {
        report.setText(result);
    }

    @Override
    public void onError(Exception e) {
        // Presenter errors replace whatever the status row showed, including a goods line.
        status.setText(e.getMessage());
    }
}
