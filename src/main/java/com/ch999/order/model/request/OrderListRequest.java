/*
 * Fetches order-list data for the member area: the evaluation-centre list, the main order list,
 * service entrance menus and the member order list. It also answers whether dynamics are open.
 * Each method issues one GET against ApiConfig.getBaseUrl() and hands the parsed reply to a
 * callback. getOrderList is the one with branching, since it assembles its parameter map, picks
 * the repair endpoint for business "repair" and adds paging offsets from the previous page's
 * Extend. openDynamics wraps its request in a loading dialog over the top activity and reduces the
 * outcome to a Boolean for a ResultListener.
 */
package com.ch999.order.model.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.View.LoadingDialog;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.order.model.bean.MyOrderListEntity;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.bean.OrderMoreMenuBean;
import com.monkeylu.fastandroid.safe.SafeDialogUtils;

import listener.ResultListener;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import com.scorpio.baselib.http.HttpHelper;
import config.ApiConfig;

public class OrderListRequest {

    /**
     * 评价中心订单列表
     */
    public void getEvaluateCenterList(Context context, int tabs, int page, int size,
                                      ActivityJsonCallback<NewMyOrderData> callback) {
        // tabs, page and size go out as tabs, pageNo and pageSize, all through addIntParam.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "order/evaluate_center/v2")
                .addIntParam("tabs", tabs)
                .addIntParam("pageNo", page)
                .addIntParam("pageSize", size)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取我的订单新版接口
     *
     * @param business 业务类型
     * @param status      订单状态
     * @param linkFlag    订单关联标识，-1时不传
     * @param imei        imei号
     * @param page        页码
     * @param size        size
     * @param delFlag     是否查询历史订单
     */
    public void getOrderList(Context context, String business,String subOrder, int status, int linkFlag, String imei,
                             int page, int size, int delFlag,
                             NewMyOrderData.Extend extend,
                             ActivityJsonCallback<NewMyOrderData> callback) {
        // userid comes from BaseInfo for this context, and getInfo() is dereferenced directly.
        // Ints are turned into strings with + "" because the map holds only strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("pageNo", page + "");
        params.put("pageSize", size + "");
        params.put("business", business);
        params.put("tabs", status + "");
        // delFlag is sent under the key queryHistoryOrder, and status under the key tabs.
        params.put("queryHistoryOrder", delFlag + "");
        //拼装订单关联查询标识
        if (linkFlag != -1) {
            // -1 means no link filter, so orderLinkFlag is added only for other values. For
            // example, 0 is sent as "0" and -1 is not sent at all.
            params.put("orderLinkFlag", linkFlag + "");
        }

        if (!TextUtils.isEmpty(subOrder)) {
            params.put("orderId", subOrder);
        }

        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        //根据不同业务类型做出列表数据接口的切换
        String method = "order/list/v3";
        // Only business "repair" switches the endpoint. The literal is the receiver of equals, so
        // any other value, including null, keeps order/list/v3.
        if ("repair".equals(business)) {
            method = "order/list/repair/v1";
            // The paging offsets from the previous reply's Extend are sent only from page 2 on and
            // only when extend is non-null, so page 1 starts without them. For example, page 2
            // with an Extend sends all five offsets with the common parameters.
            if (page > 1 && extend != null) {
                params.put("afterPageType", extend.getAfterPageType() + "");
                params.put("smallPageType", extend.getSmallPageType() + "");
                params.put("afterStartOffset", extend.getAfterStartOffset() + "");
                params.put("afterHisStartOffset", extend.getAfterHisStartOffset() + "");
                params.put("smallStartOffset", extend.getSmallStartOffset() + "");
            }
        }

        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + method)
                .params(params)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 订单服务入口信息
     */
    public void getOrderEntranceInfo(Context context, JsonResponseCallback<List<OrderMoreMenuBean>> callback) {
        // Sends no parameters and parses the reply into a list of OrderMoreMenuBean.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "order/getOrderEntranceInfo/v1")
                .tag(context)
                .build()
                .execute(callback);
    }


    public void getMemberOrderList(Context context, ActivityJsonCallback<MyOrderListEntity> callback) {
        // Sends only the current user's id from BaseInfo as userid, with no paging.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "member/getOrderList/v3")
                .addParam("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 判断是否开通动态，请求期间显示加载框
     */
    public void openDynamics(ResultListener<Boolean, Void> callback) {
        // The dialog is created on the current top activity and shown before the request starts.
        // Both outcomes below dismiss it.
        LoadingDialog loadingDialog = new LoadingDialog(ActivityUtils.getTopActivity());
        SafeDialogUtils.INSTANCE.show(loadingDialog);
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "dynamics/open/v1")
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(new JsonResponseCallback<Boolean>(ActivityUtils.getTopActivity()) {
                    @Override
                    public void onSucc(Boolean result, @Nullable String message, @Nullable String code, int id) {
                        // The listener runs before the dialog is dismissed and receives the
                        // Boolean from the reply as it arrived.
                        callback.invoke(result);
                        SafeDialogUtils.INSTANCE.dismiss(loadingDialog);
                    }

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        // Any failure reports false, so callers see an error the same way as a
                        // server answer of false.
                        callback.invoke(false);
                        SafeDialogUtils.INSTANCE.dismiss(loadingDialog);
                    }
                });
    }

}
