/*
 * Fetches and verifies the image captcha keyed by the device UUID stored in BaseInfo, and loads
 * share info for a lottery activity. getImageCaptcha creates the UUID when it is missing, and
 * checkImageCaptcha sends the same lower-cased UUID as its token, which ties the check to the
 * image fetched.
 */
package com.ch999.jiujibase.request;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LotteryInfoEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;

import com.scorpio.baselib.http.HttpHelper;
import config.ApiConfig;

public class CaptchaRequest {


    /**
     * 获取图片验证码
     *
     * @param context
     * @param resultCallback
     */
    public void getImageCaptcha(Context context, ActivityJsonCallback<CaptchaImgData> resultCallback) {
        // An empty UUID is replaced by a newly saved one before use. The value is read again
        // afterwards because saveUUID changes the stored info, and an empty result is still
        // guarded when it is lower-cased.
        if (TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUUID())) {
            BaseInfo.getInstance(context).saveUUID();
        }
        String uuid = BaseInfo.getInstance(context).getInfo().getUUID();

        new HttpHelper().post()
                .url(ApiConfig.cloudUrl() + "/validation/api/image/getCode")
                .param("spec", "300*200")
                .param("token", TextUtils.isEmpty(uuid)?"": uuid.toLowerCase())
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 图片验证码校验
     *
     * @param context
     * @param angle
     * @param timeDiff      滑动时间
     * @param timeEvent
     * @param resultCallback
     */
    public void checkImageCaptcha(Context context, int angle, long timeDiff, String timeEvent, final ActivityJsonCallback<String> resultCallback) {
        // The angle goes as point and timeDiff as text. The UUID is lower-cased without a guard,
        // so a UUID must already exist, as getImageCaptcha ensures.
        new HttpHelper().post()
                .url(ApiConfig.cloudUrl() + "/validation/api/image/check")
                .paramInt("point", angle)
                .param("timeDiff", timeDiff + "")
                .param("timeEvent", timeEvent)
                .param("token", BaseInfo.getInstance(context).getInfo().getUUID().toLowerCase())
                .bindContext(context)
                .build()
                .execute(resultCallback);
    }

    /**
     * 获取拉新有奖信息
     *
     * @param actCode
     * @param resultCallback
     */
    public void getLotteryShareInfo(String actCode, JsonResponseCallback<LotteryInfoEntity> resultCallback) {
        // Uses an absolute URL rather than one built from ApiConfig. There is no Context
        // parameter; binding comes from ActivityUtils.getTopActivity().
        new HttpHelper().get()
                .url("https://m.shop.example/web/api/lottery/share/v3")
                .param("actCode", actCode)
                .paramInt("shareType", 2)
                .bindContext(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(resultCallback);
    }

}
