/*
 * Loads form content for a shop, submits filled-in forms, and looks up the city for a coordinate.
 * Four constructors fill different listener fields, and each method reports to exactly one of
 * them: submitForm to submitView, loadFrame to callback, and updateLocation to locatView. A caller
 * therefore has to construct the presenter with the listener that the called method needs. Only
 * the three-argument constructor sets all three.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.ResultCallback;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;
import shop.request.ShopApi;

public class FramePresenter {


    ResultCallback callback;

    TopicLocatInterface locatView;

    SubmitInterFace submitView;

    ShopApi apiClient = new ShopApi();

    /**
     * Last form data received by loadFrame, from cache or network.
     */
    FrameData frameData;

    public FramePresenter(SubmitInterFace submitView) {
        this.submitView = submitView;
    }

    public FramePresenter( ResultCallback callback) {
        this.callback = callback;
    }

    public FramePresenter(TopicLocatInterface locatView, ResultCallback callback, SubmitInterFace submitView) {
        this.locatView = locatView;
        this.callback = callback;
        this.submitView = submitView;
    }

    public FramePresenter(TopicLocatInterface locatView) {
        this.locatView = locatView;
    }

    /**
     * 表单提交
     */
    public void submitForm(Context context,
                           String phone,
                           String prise,
                           String flow) {

        // The three strings go out as phone, prise and flow; the raw response goes to isSucc.
        apiClient.submitFlow(context, phone, prise, flow, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                submitView.isFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                submitView.isSucc(data);

            }

        });

    }

    /**
     * A non-null cached form is delivered first, then the fresh response is delivered without a
     * null check, so callback can receive the same form twice.
     */
    public void loadFrame(Context context, String wshopId) {
        apiClient.getFlowInfo(context, wshopId, new ActivityJsonCallback<FrameData>(context, new HttpCallback()) {
            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                if (data != null) {
                    frameData = (FrameData) data;
                    callback.onSucc(frameData);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                frameData = (FrameData) data;
                callback.onSucc(frameData);
            }

        });

    }

    /**
     * 更新定位
     */
    public void updateLocation(Context context,
                               String latitude,
                               String longitude) {
        // A new ApiRequest is created on each call rather than using the shared ShopApi. The
        // payload goes to locatView.succs uncast.
        new ApiRequest().getLocationCity(context, latitude, longitude, new ActivityJsonCallback<LocationCity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                locatView.fail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                locatView.succs(data);

            }

        });
    }

}
