/*
 * Receives the WeChat user info, stores it on the presenter as wxData, and starts an
 * AvatarDownloadTask that reads it; failures go to wxView. It keeps the access-token callback so
 * later steps can reach the presenter and context.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ContextJsonCallback;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

class WxUserInfoCallback extends ContextJsonCallback<WXData> {
    final WxAccessTokenCallback accessTokenCallback;

    WxUserInfoCallback(WxAccessTokenCallback accessTokenCallback, Context context, HttpCallback httpCallback) {
        super(context, httpCallback);
        this.accessTokenCallback = accessTokenCallback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.accessTokenCallback.presenter.wxView.onError("微信授权失败 \n" + e.getMessage());
    }

    @Override
    public void onSucc(Object result, String resultNote, String msg, int sourceType) {
        // Stored before the task starts because doInBackground reads the head image URL from this
        // field.
        this.accessTokenCallback.presenter.wxData = (WXData) result;
        (new AvatarDownloadTask(this)).execute(new Void[0]);
    }
}
