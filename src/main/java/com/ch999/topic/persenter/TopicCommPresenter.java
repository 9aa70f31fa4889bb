/*
 * Loads a topic page and its comments by page id, passing the result or the error message to a
 * ResultCallback. A non-null cached copy and the fresh response are both delivered, so the
 * callback can receive the same page twice. commData keeps whichever arrived last.
 */
package com.ch999.topic.persenter;

import android.app.Activity;

import com.ch999.baseres.ResultCallback;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.topic.model.TopicCommData;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;
import shop.request.ShopApi;

public class TopicCommPresenter {
    TopicCommData commData;
    ResultCallback callback;
    ShopApi apiClient = new ShopApi();

    public TopicCommPresenter(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes an Activity rather than a plain Context; pageId is sent unchanged. The fresh payload
     * is forwarded without a null check.
     */
    public void loadTopicComm(Activity context, String pageId) {
        apiClient.getTopicAndComment(context, pageId, new ActivityJsonCallback<TopicCommData>(context, new HttpCallback()) {
            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                if (data != null) {
                    commData = (TopicCommData) data;
                    callback.onSucc(commData);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                commData = (TopicCommData) data;
                callback.onSucc(commData);
            }

        });


    }





}
