/*
 * Forwards show-play requests to ShowPlayModel, one per method, and reports each reply to a
 * ProductInfoCallback. Goods-info and verification failures go to view.onError. The three report
 * methods ignore failures, apart from a printed stack trace in reportShowPlayTime. Each successful
 * report writes a debug line and picks its onReported message by the same rule. A successful time
 * report also stores the current time under ShowPlayAlertor.KEY_SHOW_PLAY_TIME in AppPrefs.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.model.ShowPlayModel;
import com.ch999.product.utils.ShowPlayAlertor;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.DebugLog;

import config.AppPrefs;

import okhttp3.Call;

import product.contract.ProductInfoCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wraps ShowPlayModel requests for show-play. Goods info and verification results go to
 * ProductInfoCallback, and the report calls' replies to its onReported.
 */
public class ShowPlayPresenter {

    /**
     * Log tag for the debug line written after each successful report.
     */
    private static final String TAG = "ShowPlayPresenter";

    private ShowPlayModel model;
    private ProductInfoCallback view;
    private Context context;

    public ShowPlayPresenter(Context context, ProductInfoCallback view) {
        this.context = context;
        this.view = view;
        model = new ShowPlayModel();
    }

    public void loadGoodsInfo(String ppid, String params, String shopId) {
        model.loadGoodsInfo(ppid, params, shopId, new ActivityJsonCallback<GoodsInfoApp>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Load failures reach the view as the raw exception, the same route used by
                // verifyShowPlay.
                view.onError(e);
            }

            @Override
            public void onSucc(Object data, String codes, String msg, int flag) {
                GoodsInfoApp goodsInfo = (GoodsInfoApp) data;
                view.onGoodsInfo(goodsInfo);
            }
        });
    }

    public void verifyShowPlay(String deviceId, String userKey,
                               String liveRoomId,
                               String shopId,
                               String ppid, String lpSkuId, String sku) {
        model.requestShowPlayVerify(deviceId, userKey,
                liveRoomId,
                shopId,
                ppid, lpSkuId, sku, new ActivityJsonCallback<ShowPlayVerifyBean>(context, new HttpCallback()) {
                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                        view.onError(e);
                    }

                    @Override
                    public void onSucc(@NonNull Object data, @Nullable String codes, @Nullable String msg, int flag) {
                        ShowPlayVerifyBean bean = (ShowPlayVerifyBean) data;
                        view.onPlayVerify(bean);
                    }
                });
    }

    public void reportShowPlayInfo(String type, String sName, String key) {
        model.reportShowPlayInfo(type, sName, key, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object data, String codes, String msg, int flag) {
                DebugLog.d(TAG, "上报成功");
                // When data equals the codes string, the server msg is shown instead: data "0"
                // with codes "0" yields msg, while data "done" yields "done".
                view.onReported(data.equals(codes) ? msg : String.valueOf(data));
            }
        });
    }

    public void reportShowPlayEvent(String currentLiveId, String ppid) {
        model.reportShowPlayEvent(currentLiveId, ppid, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object data, String codes, String msg, int flag) {
                DebugLog.d(TAG, "上报成功");
                // Same message rule as reportShowPlayInfo.
                view.onReported(data.equals(codes) ? msg : String.valueOf(data));
            }
        });
    }

    public void reportShowPlayTime(String sessionId, String protoId, String showplayId, int stayTime) {
        model.reportShowPlayTime(sessionId, protoId, showplayId, stayTime, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                // Only this report prints its failure; the view is not told.
                e.printStackTrace();
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String codes, @Nullable String msg, int flag) {
                DebugLog.d(TAG, "上报成功");
                view.onReported(data.equals(codes) ? msg : String.valueOf(data));
                // The time is saved only after a successful report, in milliseconds since the
                // epoch, so a failed report leaves the previous stored value.
                AppPrefs.putLong(ShowPlayAlertor.KEY_SHOW_PLAY_TIME, System.currentTimeMillis());
            }
        });
    }

}
