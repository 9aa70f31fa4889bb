/*
 * Supplies a store page with its detail, picture comments, visit history, form text, coupons and
 * customer-service contact. Most results go to one ShopCallback through onSucc, onFail, onTip,
 * onHistoryLoaded or onData. Coupons go instead to a Kotlin function passed per call, and customer
 * service to a separate CustomerServiceView. loadCustomerService depends on the ApiRequest that
 * only the two-argument constructor creates. loadCoupon and loadCustomerService take no Context;
 * their response callbacks are bound to whichever activity is on top when the call is made.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.data.StoreCustomerService;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.model.ShopdetailData;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import shop.request.CustomerServiceView;
import shop.request.ShopApi;
import shop.request.ShopCallback;

public class ShopInfoPresenter {
    ShopCallback view;

    ShopApi apiClient = new ShopApi();

    /**
     * Created only by the two-argument constructor.
     */
    ApiRequest requestClient;

    /**
     * Optional listener for customer-service results; every use is null-guarded.
     */
    private CustomerServiceView customerServiceView;
    
    public ShopInfoPresenter(ShopCallback view) {
        this.view = view;
    }

    public ShopInfoPresenter(ShopCallback view, CustomerServiceView customerServiceView) {
        this.view = view;
        this.customerServiceView = customerServiceView;
        requestClient = new ApiRequest();
    }

    /**
     * 加载店铺详情
     */
    public void loadShopDetail(Context context,
                               int storeId,
                               String latitude,
                               String longitude) {

        // Coordinates are combined as "longitude,latitude", the same format ShopDetailPresenter
        // sends.
        apiClient.getShopDetail(context, storeId, longitude + "," + latitude, null, new ActivityJsonCallback<ShopdetailData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                ShopdetailData shopdetailData = (ShopdetailData) data;
                view.onSucc(shopdetailData);

            }

        });

    }

    /**
     * 加载店铺图片评论
     */
    public void loadShopPics(Context context,
                             String shopId,
                             int page) {

        // page is passed unchanged, and the untyped response goes to onSucc.
        apiClient.getShopPicComments(context, shopId, page, new ActivityJsonCallback<ShopPicCommentsBean>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                view.onSucc(data);

            }

        });

    }

    /**
     * 加载历史记录
     */
    public void loadHistory(Context context,
                            int areaId) {
        // When nobody is logged in this returns without a request or any callback, so the view
        // hears nothing.
        if (!AppSessionHelper.isLoggedIn())
            return;

        apiClient.getAreaHistory(context, areaId, new ActivityJsonCallback<Object>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.onTip(e.getMessage());
            }

            @Override
            public void onSucc(Object data, @Nullable String msg, @Nullable String time, int id) {
                try {
                    // The raw msg string is parsed here rather than using data. For example,
                    // {"code":0,"data":{"list":[...]}} gives beans for onHistoryLoaded, while a
                    // nonzero code, or no data or list key, gives no callback at all.
                    JSONObject o = JSON.parseObject(msg);
                    if (o.containsKey("code") && o.getInteger("code") == 0 &&
                            o.containsKey("data")) {
                        JSONObject data0 = o.getJSONObject("data");
                        if (data0.containsKey("list")) {
                            List<ShopdetailData.HistoryBean> beans = data0.getJSONArray("list").toJavaList(ShopdetailData.HistoryBean.class);
                            view.onHistoryLoaded(beans);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as malformed JSON or a
                    // missing code, is reported as a tip rather than as a failure.
                    view.onTip(e.getMessage());
                }
            }
        });

    }

    /**
     * Requests the same form info as FramePresenter.loadFrame, but passes the raw msg string to
     * onData instead of the parsed FrameData.
     */
    public void loadShopText(Context context, String wshopId) {
        apiClient.getFlowInfo(context, wshopId, new ActivityJsonCallback<FrameData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                view.onData(msg);
            }
        });

    }

    /**
     * 获取店铺内优惠券
     */
    public void loadCoupon(String code, Function1<ShopdetailData.CouponListBean, Unit> callback) {
        // Failures are ignored, so callback is invoked only on success and receives the typed
        // coupon bean.
        apiClient.getShopCoupon(code,new JsonResponseCallback<ShopdetailData.CouponListBean>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {

            @Override
            public void onSucc(ShopdetailData.CouponListBean shopdetailData, @Nullable String s, @Nullable String s2, int i) {
                callback.invoke(shopdetailData);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {

            }
        });

    }


    public void loadCustomerService(String shopCode) {
        // The top activity at call time is given to the response callback in place of a Context
        // argument.
        requestClient.getSpecialCustomerService(shopCode, new JsonResponseCallback<StoreCustomerService>(com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(StoreCustomerService storeCustomerService, @Nullable String msg, @Nullable String time, int id) {
                if (customerServiceView != null)
                    customerServiceView.onCustomerServiceLoaded(storeCustomerService);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                if (customerServiceView != null)
                    customerServiceView.onCustomerServiceFail(e.getMessage());
            }
        });
    }
}
