/*
 * Presenter that sends captcha and lottery requests through one CaptchaRequest. Captcha results go
 * to the ResultCallback view, and lottery info goes to a Kotlin function callback.
 */
package com.ch999.jiujibase.preseter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.data.LotteryInfoEntity;
import com.ch999.jiujibase.request.CaptchaRequest;
import com.ch999.jiujibase.request.RequestCallbacks;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.scorpio.baselib.http.callback.HttpCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

public class ActivityPresenter {
    /**
     * Receives every captcha result; it is set once in the constructor.
     */
    RequestCallbacks.ResultCallback view;
    CaptchaRequest request;

    public ActivityPresenter(RequestCallbacks.ResultCallback view) {
        this.view = view;
        this.request=new CaptchaRequest();
    }


    /**
     * The point, timediff and timeEvent values go to checkImageCaptcha. Success passes the data
     * unchanged to onCheckSuccess, and failure passes only the exception message.
     */
    public void uploadTimeEvent(Context c,int point,long timediff,String timeEvent) {
        request.checkImageCaptcha(c, point, timediff, timeEvent, new ActivityJsonCallback<String>(c, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onCheckError(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String code, int id) {
                view.onCheckSuccess(data);
            }
        });
    }


    /**
     * The captcha data reaches onCaptchaSuccess untyped, as Object; errors go to onCaptchaError as
     * a message.
     */
    public void loadCaptcha(Context c) {
        request.getImageCaptcha(c, new ActivityJsonCallback<CaptchaImgData>(c, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onCaptchaError(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String code, int id) {
                view.onCaptchaSuccess(data);
            }
        });
    }

    /**
     * The callback is tied to the current top activity rather than to a caller context. Errors are
     * only printed, so the caller gets no signal on failure.
     */
    public void loadLottery(String lotteryId, Function1<LotteryInfoEntity, Unit> callback) {
            request.getLotteryShareInfo(lotteryId, new JsonResponseCallback<LotteryInfoEntity>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {


                @Override
                public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                    e.printStackTrace();
                }

                @Override
                public void onSucc(LotteryInfoEntity entity, @Nullable String msg, @Nullable String code, int id) {
                    // An empty or null prompt also leaves the callback uncalled.
                    if (!TextUtils.isEmpty(entity.getPrompt())){
                        callback.invoke(entity);
                    }
                }
            });
    }

}
