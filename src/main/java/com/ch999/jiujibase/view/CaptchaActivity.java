/*
 * Runs a rotate-picture captcha: the presenter loads a picture, the member turns it with the seek
 * bar, and the check button sends the angle with the time taken. Results come back through the
 * ResultCallback methods, which all write to one status line. A failed check loads a fresh
 * picture, and a passed one sets an OK result. An actCode extra also loads the lottery prompt
 * text.
 */
package com.ch999.jiujibase.view;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.preseter.ActivityPresenter;
import com.ch999.jiujibase.request.RequestCallbacks;

/**
 * Image captcha (turn the picture to the right angle, then check) and, with ?actCode=, the
 * lottery share prompt. Route "app/native/captcha".
 */
public class CaptchaActivity extends AppCompatActivity implements RequestCallbacks.ResultCallback {

    private ActivityPresenter presenter;
    private TextView status;
    private SeekBar angle;
    private ImageView image;
    /**
     * Uptime in ms when the current picture arrived; the check measures the time spent from here.
     */
    private long loadedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_captcha);
        status = findViewById(R.id.tv_captcha_status);
        angle = findViewById(R.id.sb_captcha_angle);
        image = findViewById(R.id.iv_captcha);
        TextView prompt = findViewById(R.id.tv_lottery_prompt);
        presenter = new ActivityPresenter(this);
        presenter.loadCaptcha(this);
        // Sends the seek bar position as the angle, plus the ms since the picture arrived; before
        // any picture has loaded, loadedAt is 0, so the time is the whole uptime.
        findViewById(R.id.btn_captcha_check).setOnClickListener(v ->
                presenter.uploadTimeEvent(this, angle.getProgress(), SystemClock.uptimeMillis() - loadedAt, ""));
        String actCode = getIntent().getStringExtra("actCode");
        if (!TextUtils.isEmpty(actCode)) {
            presenter.loadLottery(actCode, entity -> {
                prompt.setText(entity.getPrompt());
                // The callback is a Kotlin function returning Unit, so Java must return
                // Unit.INSTANCE.
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onCheckError(Object obj) {
        status.setText(getString(R.string.base_captcha_check_failed, obj));
        // A failed check gets a fresh picture, which resets the angle and the timer.
        presenter.loadCaptcha(this);
    }

    @Override
    public void onCheckSuccess(Object obj) {
        status.setText(R.string.base_captcha_passed);
        setResult(RESULT_OK);
    }

    @Override
    public void onCaptchaError(Object obj) {
        status.setText(getString(R.string.base_captcha_load_failed, obj));
    }

    /** The picture; a failed check's message stays above the new one. */
    @Override
    public void onCaptchaSuccess(Object obj) {
        loadedAt = SystemClock.uptimeMillis();
        angle.setProgress(0);
        String img = ((CaptchaImgData) obj).getImg();
        if (!TextUtils.isEmpty(img)) {
            // Drops any prefix up to the first comma, as in a data URI; with no comma, indexOf
            // gives -1 and decoding starts at 0.
            byte[] bytes = Base64.decode(img.substring(img.indexOf(',') + 1), Base64.DEFAULT);
            image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        if (status.length() == 0) {
            status.setText(R.string.base_captcha_hint);
        }
    }
}
