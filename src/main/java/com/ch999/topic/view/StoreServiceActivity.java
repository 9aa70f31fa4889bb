/*
 * Drives a phone-based service form: FramePresenter loads the form and location at start and
 * submits on click, while ShopApi handles top-up, contacts, product check and word recognition
 * from separate buttons. Presenter outcomes arrive through the three interface method pairs and
 * per-request callbacks handle the ShopApi answers, and all of them print through show into one
 * TextView.
 */
package com.ch999.topic.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.ResultCallback;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.OcrData;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.io.File;

import okhttp3.Call;
import shop.request.ShopApi;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.FramePresenter;

/**
 * Store service form (query phone, price, flow, lat, lng): loads the form for the phone, updates
 * the location and submits the form; top-up (price), contacts (contacts), product check (pcode) and word
 * recognition of an image (file).
 */
public class StoreServiceActivity extends AppCompatActivity implements TopicLocatInterface, ResultCallback, SubmitInterFace {

    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_form);
        tvResult = findViewById(R.id.tv_store_result);
        // The phone extra seeds the input, and every later request reads the field's current text,
        // so whatever the user has typed is what gets sent.
        EditText etPhone = findViewById(R.id.et_store_input);
        etPhone.setText(getIntent().getStringExtra("phone"));

        // The activity fills all three arguments and implements TopicLocatInterface,
        // ResultCallback and SubmitInterFace, each handled with its own cast below.
        FramePresenter presenter = new FramePresenter(this, this, this);
        // Uses the phone text as it is at creation, before the user can edit it.
        presenter.loadFrame(this, etPhone.getText().toString());
        presenter.updateLocation(this, getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng"));
        // price and flow come from the intent at click time and are null when absent.
        findViewById(R.id.btn_store_submit).setOnClickListener(v -> presenter.submitForm(this,
                etPhone.getText().toString(), getIntent().getStringExtra("price"), getIntent().getStringExtra("flow")));
        ShopApi shopApi = new ShopApi();
        findViewById(R.id.btn_store_charge).setOnClickListener(v -> shopApi.submitChargeOrder(this,
                etPhone.getText().toString(), getIntent().getStringExtra("price"), textCallback()));
        // String.valueOf turns a missing contacts extra into the text "null" rather than passing
        // null.
        findViewById(R.id.btn_store_contacts).setOnClickListener(v ->
                shopApi.saveContacts(this, String.valueOf(getIntent().getStringExtra("contacts")), textCallback()));
        // checkProduct is called on the class, not on the shopApi instance.
        findViewById(R.id.btn_store_check).setOnClickListener(v ->
                ShopApi.checkProduct(this, getIntent().getStringExtra("pcode"), textCallback()));
        findViewById(R.id.btn_store_recognize).setOnClickListener(v -> {
            String path = getIntent().getStringExtra("file");
            // TextUtils.isEmpty is true for null and "", so without a file extra the click does
            // nothing.
            if (!TextUtils.isEmpty(path)) {
                shopApi.recognizeWords(this, new File(path), new ActivityJsonCallback<OcrData>(this, new HttpCallback()) {
                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        show(((OcrData) data).getWords());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        show(e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * A new callback per click; success prints the data's string form, e.g. a Boolean true prints
     * "true".
     */
    private ActivityJsonCallback<String> textCallback() {
        return new ActivityJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                show(String.valueOf(data));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                show(e.getMessage());
            }
        };
    }

    private void show(String line) {
        tvResult.append(line + "\n");
    }

    @Override
    public void succs(Object obj) {
        // Only LocationCity payloads are expected here; its area name is printed.
        show(((LocationCity) obj).getArea().getName());
    }

    @Override
    public void fail(String msg) {
        show(msg);
    }

    @Override
    public void onSucc(Object obj) {
        // Reads the ResultCallback payload as FrameData and prints title and content.
        show(((FrameData) obj).getTitle() + " " + ((FrameData) obj).getContent());
    }

    @Override
    public void onFail(String msg) {
        show(msg);
    }

    @Override
    public void isSucc(Object obj) {
        // Prints whatever the submit callback returns, in its string form.
        show(String.valueOf(obj));
    }

    @Override
    public void isFail(String msg) {
        show(msg);
    }
}
