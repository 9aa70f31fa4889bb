/*
 * Loads one page of an activity product list for a category and reports it to TopicActFragment
 * through onSucc or onFail. Cached data is delivered only for the first page, so later pages show
 * network results only. actDetails holds the most recent list, whether cached or fresh.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.view.fragment.TopicActFragment;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.DebugLog;

import okhttp3.Call;
import shop.request.ShopApi;

public class TopicActPresenter {
    TopicActDetailsData actDetails;
    TopicActFragment fragment;
    ShopApi apiClient = new ShopApi();

    public TopicActPresenter(TopicActFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each response overwrites actDetails. page and categoryId are sent unchanged; for example,
     * page 2 skips the cache callback and waits for the network.
     */
    public void loadActDetails(Context context, int page, String categoryId) {
        apiClient.getActList(context, page, categoryId, new ActivityJsonCallback<TopicActDetailsData>(context, new HttpCallback()) {

            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                // Cached data is only shown for page 1
                if (data != null && page == 1) {
                    actDetails = (TopicActDetailsData) data;
                    if (actDetails.getMoreproduct() != null && actDetails.getMoreproduct().getProduct() != null)
                        DebugLog.log("++++请求的数据" + actDetails.getMoreproduct().getProduct().size());
                    fragment.onSucc(actDetails);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // The error is written to the debug log before its message is forwarded to the
                // fragment.
                DebugLog.log("+++++错误" + e.getMessage());
                fragment.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                actDetails = (TopicActDetailsData) data;
                // The size is logged only when moreproduct and its product list are present.
                if (actDetails != null && actDetails.getMoreproduct() != null && actDetails.getMoreproduct().getProduct() != null)
                    DebugLog.log("++++请求的数据" + actDetails.getMoreproduct().getProduct().size());
                fragment.onSucc(actDetails);

            }

        });

    }

}
