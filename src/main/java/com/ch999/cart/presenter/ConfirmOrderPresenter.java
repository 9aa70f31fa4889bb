/*
 * Sends order-confirmation, submission, payment, lottery, address and coupon requests through
 * OrderApi, CouponRequest and ApiRequest, and turns each asynchronous reply into one call on a
 * view. Results for the confirm screen go to the view given in the constructor. Payment-result
 * callbacks go to resultView, which stays null until setResultView is called. So setResultView
 * must run before a reply arrives for drawLottery, queryPayState, drawGift, addToCart,
 * saveAddress, loadAddressDetail or createRecoverOrder. commitOrder is the most involved path: its
 * validateReponse sorts the raw reply and stores the message in errorMessage, which onSucc then
 * reads.
 */
package com.ch999.cart.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.LotteryGiftBean;
import com.ch999.cart.model.LotteryResultBean;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.model.SubStatusByNewSubId;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.request.CouponRequest;
import com.ch999.jiujibase.util.AlertDialogHelper;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.baselib.http.callback.ResponseCallback;
import com.scorpio.mylib.Routers.RouterHelper;
import com.scorpio.mylib.Tools.DebugLog;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.tencent.bugly.crashreport.CrashReport;

import cart.remote.OrderApi;

import router.RouterPaths;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ConfirmOrderPresenter implements ConfirmOrderContract.ConfirmOrderActions {
    /**
     * Builds OrderApi and serves as the callback context. validateReponse also uses it to open
     * screens and dialogs, but only when it is not null.
     */
    private final Context context;
    ConfirmOrderContract.ConfirmOrderView view;
    private final OrderApi orderApi;
    private CouponRequest couponApi;
    private ApiRequest requestApi;
    /**
     * Null until setResultView; every callback that reports through it dereferences it directly.
     */
    public ConfirmOrderContract.PaymentView resultView;
    /**
     * Holds the userMsg (or msg) from the last submit reply that carried a "code" key. It starts
     * empty, so the refresh message is an empty string if no such reply has been validated.
     */
    private String errorMessage = "";
    public ConfirmOrderPresenter(ConfirmOrderContract.ConfirmOrderView view, Context context) {
        this.context = context;
        this.view = view;
        orderApi = new OrderApi(context);
        couponApi = new CouponRequest();
        requestApi = new ApiRequest();
    }

    @Override
    public void loadCartSwitch() {
        // Errors are ignored, so on failure the view's switch keeps whatever state it already had.
        orderApi.checkHavePayPwd(new ActivityJsonCallback<Boolean>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                // The untyped result is unboxed to a primitive boolean before it reaches the view.
                view.setCartSwitch((boolean) data);

            }
        });
    }

    @Override
    public void commitOrder(final CommitOrderEntity commitOrderEntity) {
        view.showLoading();
        orderApi.submitOrder(commitOrderEntity, new ResponseCallback<String>(new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // The exact text "1004" is what validateReponse returns for server code 1004, so
                // that case keeps its own code. Any other message, such as "需要账号验证", is reported
                // with 2001.
                if ("1004".equals(e.getLocalizedMessage())){
                    view.showCommitError(e.getLocalizedMessage(),1004);
                }else {
                    view.showCommitError(e.getLocalizedMessage(),2001);
                }
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String userMsg, int stats) {
                // Parsed with fastjson only to read refreshStockFlag; the full typed parse with
                // Gson happens below.
                JSONObject jsonObject = JSON.parseObject(data.toString());
                // When the flag is absent or false, the reply is treated as a normal order result.
                if (jsonObject.containsKey("refreshStockFlag") && jsonObject.getBooleanValue("refreshStockFlag")) {
                    view.showRefreshMessage(errorMessage);
                } else {
                    // Stays null if Gson throws, and that null is still passed to
                    // showCommitResult.
                    CommitOrderRequestEntity requestEntity = null;
                    try {
                        requestEntity = GsonUtils.fromJson(data.toString(),CommitOrderRequestEntity.class);
                        if (requestEntity != null) {
                            // A reply with no order or an empty order id is logged but still
                            // forwarded to the view as a result.
                            if (requestEntity.getOrder() == null || StringUtils.isEmpty(requestEntity.getOrder().getId())) {
                                logOrderFailure(commitOrderEntity, data.toString());
                            }
                        }
                    } catch (Exception e) {
                        logOrderFailure(commitOrderEntity, data.toString());
                    }
                    view.showCommitResult(requestEntity);
                }
                // Posted after both branches, so every successful reply, including a stock-refresh
                // one, raises action 10058 on the bus.
                BusEvent event = new BusEvent();
                event.setAction(10058);
                com.scorpio.mylib.ottoBusProvider.BusProvider.getInstance().post(event);
            }

            @Nullable
            @Override
            public String validateReponse(String response, int tag) throws Exception {
                JSONObject tempObj = JSON.parseObject(response);
                // A body that parses to null gets a fixed message instead of reaching the code
                // checks.
                if ( tempObj == null ) {
                    return "Response is not json data!!";
                }
                // The whole parsed object is stored as extra data before any code is examined, so
                // it is kept even for failures.
                setExtraData(tempObj.toJSONString());
                if ( tempObj.containsKey("code")) {
                    int code = tempObj.getIntValue("code");
                    String data = tempObj.getString("data");
                    // userMsg wins when it is non-empty. For example, userMsg "" with msg "库存不足"
                    // yields "库存不足", and that text also becomes errorMessage.
                    String errorMsg = TextUtils.isEmpty(tempObj.getString("userMsg")) ? tempObj.getString("msg"):tempObj.getString("userMsg");
                    errorMessage = errorMsg;
                    // Code 0 or 2000 with empty data skips this block and falls through to return
                    // errorMsg, the same as an unlisted code.
                    if ((code == 0 || code == 2000)) {
                        if (!TextUtils.isEmpty(data)) {
                            // Only the "data" field is kept here, whereas the stats branch and the
                            // fallback keep the whole response text.
                            setValidateData(data);
                            return "error_msg_validate_onSuccess";
                        }
                    } else if ( code == 1000 ) {
                        //权限失败
                        if ( context != null ) {
                            // With a null context the login screen is not opened, but the same
                            // message is still returned.
                            new RouterHelper.Builder()
                                    .setUrl(RouterPaths.LOGIN)
                                    .setContext(context)
                                    .start();
                        }
                        return "鉴权失败，需要重新登录";
                    } else if ( code == 1003 ) {
                        //需要账号验证
                        if ( context != null ) {
                            new RouterHelper.Builder().setUrl("safeVerify").setContext(context).start();
                        }
                        return "需要账号验证";
                    } else if (code == 1004) {
                        // The dialog is shown only if the reply has a "dialog" key; "1004" is
                        // returned either way.
                        if (context != null && tempObj.containsKey("dialog")) {
                            AlertDialogHelper.showDialog(context, tempObj.getString("dialog"));
                        }
                        return "1004";
                    }
                    return errorMsg;
                } else if ( tempObj.containsKey("stats")) {
                    int stats = tempObj.getIntValue("stats");
                    String msg = tempObj.getString("msg");
                    if (stats == 1) {
                        setValidateData(response);
                        return "error_msg_validate_onSuccess";
                    } else {
                        return msg;
                    }
                }
                // A JSON object with neither "code" nor "stats" is accepted as-is, with the full
                // response as its data.
                setValidateData(response);
                return "error_msg_validate_onSuccess";
            }

        });

    }
    //下单失败日志
    private void logOrderFailure(CommitOrderEntity commitOrderEntity, String data) {
        // Copies the submitted fields into a map, turning numbers and booleans into text. It then
        // reports the map and the raw reply through Bugly as a caught exception, so the failed
        // order is recorded without the app crashing.
        Map<String, String> map = new HashMap<>();
        map.put("id", commitOrderEntity.id);
        map.put("distribution", commitOrderEntity.distribution);
        map.put("address", commitOrderEntity.address);
        map.put("store", commitOrderEntity.store);
        map.put("pay", String.valueOf(commitOrderEntity.pay));
        map.put("splitOrder", String.valueOf(commitOrderEntity.splitOrder));
        map.put("appointArriveTime", commitOrderEntity.appointArriveTime);
        map.put("appointToShopTime", commitOrderEntity.appointToShopTime);
        map.put("appointToShopPhone", commitOrderEntity.appointToShopPhone);
        map.put("appointToShopName", commitOrderEntity.appointToShopName);
        map.put("backup", commitOrderEntity.backup);
        map.put("coupon", commitOrderEntity.coupon);
        map.put("integral", "" + commitOrderEntity.integral);
        map.put("integralUse", "" + commitOrderEntity.integralUse);
        map.put("jiujiCorn", commitOrderEntity.jiujiCorn);
        map.put("balance", commitOrderEntity.balance);
        map.put("verify", commitOrderEntity.verify);
        map.put("stockPosition", commitOrderEntity.stockPosition);
        // the payment password itself is never sent to the crash report
        map.put("payPwd", TextUtils.isEmpty(commitOrderEntity.payPwd) ? "" : "***");
        map.put("type", commitOrderEntity.type);
        map.put("ch999_id", commitOrderEntity.ch999_id);
        map.put("selectFastSend", "" + commitOrderEntity.selectFastSend);
        map.put("selectExpedited", "" + commitOrderEntity.selectExpedited);
        map.put("actualFee", commitOrderEntity.actualFee);
        map.put("selectRecover", String.valueOf(commitOrderEntity.selectRecover));
        // The report text joins the serialized map and the raw reply, so each report carries both
        // the request and the server's answer.
        CrashReport.postCatchedException(new Throwable("订单失败：" + JSON.toJSONString(map) + ", 结果：" + data));
    }

    @Override
    public void loadConfirmOrderInfo(String type,String id, boolean selectRecover, String deliveryType, String storeId, String addressId) {
        // A failure is sent to both showConfirmError and showError with the same message.
        orderApi.confirmOrder(type,id,selectRecover,deliveryType,storeId,addressId,new ActivityJsonCallback<CartConfirmOrderEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showConfirmError(e.getLocalizedMessage());
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object  data, String msg, String userMsg, int stats) {
                CartConfirmOrderEntity entity = (CartConfirmOrderEntity) data;
                view.showConfirmOrder(entity);
            }
        });
    }

    @Override
    public void drawLottery(String orderId, String payGiftId, String batch) {
        // On failure the view gets a null bean with the error text. On success it gets userMsg
        // rather than msg.
        orderApi.lottery(context,orderId,payGiftId, batch, new ActivityJsonCallback<LotteryResultBean>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                resultView.showLotteryResult(false, null, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                resultView.showLotteryResult(true, (LotteryResultBean) data, userMsg);
            }
        });
    }

    @Override
    public void loadLimitedGoods() {
        // Errors are only logged, so the view is never told that the limit data failed to load.
        orderApi.getGoodProductLimitReturn(new ActivityJsonCallback<GoodProductLimitReturnBean>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, @Nullable String msg, @Nullable String userMsg, int stats) {
                view.showLimitedGoods((GoodProductLimitReturnBean) data);
            }
        });
    }

    @Override
    public void queryPayState(String type, String orderId, String price, String virtualPayTime) {
        // Both outcomes go to resultView, so setResultView must already have been called.
        orderApi.getOrderPayState(type,orderId, price,virtualPayTime,new ActivityJsonCallback<OrderPayStateEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                resultView.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                resultView.showPayState((OrderPayStateEntity) data);
            }
        });
    }

    @Override
    public void removeRecommend(String ids) {
        orderApi.removeRecommend(context,ids, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.showRemoveRecommendResult(false,e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, @Nullable String msg, @Nullable String userMsg, int stats) {
                // Success echoes back the requested ids. Nothing from the response is passed
                // on.
                view.showRemoveRecommendResult(true,ids);
            }
        });
    }

    @Override
    public void queryStockState(String ppids, String type, String shopId, String addressId, String orderType, String orderId, String appointArriveTime, String appointToShopTime, boolean limitationArriveFlag, boolean selectRecover, int selectTradeInTheOld, boolean isExpeditedDelivery, String yearPackageInfo) {
        // Every argument is passed through unchanged; the presenter does no checking of its own.
        orderApi.confirmAsyncData(ppids,type,shopId,addressId,orderType,orderId,appointArriveTime,appointToShopTime,limitationArriveFlag,selectRecover,selectTradeInTheOld,isExpeditedDelivery,yearPackageInfo,new ActivityJsonCallback<StockStateTimeData>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showStockError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                // msg is parsed as JSON here. A "dialog" whose text is "{}" counts as no dialog:
                // {"dialog":"{}"} passes "" to the view, while {"dialog":"缺货"} passes "缺货".
                JSONObject msgJSON = JSON.parseObject(msg);
                if (msgJSON.containsKey("dialog") && !"{}".equals(msgJSON.getString("dialog"))) {
                    view.showStockState((StockStateTimeData) data, msgJSON.getString("dialog"));
                } else {
                    view.showStockState((StockStateTimeData) data, "");
                }
            }
        });
    }

    @Override
    public void buyNow(String ppid, String sourceType, int count) {
        orderApi.buyNow(context,ppid,sourceType,count, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.showBuyNowResult(false,e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, @Nullable String msg, @Nullable String userMsg, int stats) {

                // On success the reply data itself, cast to String, is used as the message.
                view.showBuyNowResult(true,(String) data);
            }
        });
    }

    @Override
    public void remindStock(String id, int remindFlag) {
        // Both outcomes are only logged; no view is notified.
        orderApi.remindStock(id,remindFlag,new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String userMsg, int stats) {
                DebugLog.log(msg);
            }
        });
    }

    @Override
    public void drawGift(String orderId) {
        // On failure showGift gets a null bean and no error text, so the view sees only the false
        // flag.
        orderApi.payGiftLottery(context,orderId, new ActivityJsonCallback<LotteryGiftBean>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                resultView.showGift(false, null);
            }

            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                resultView.showGift(true, (LotteryGiftBean) data);
            }
        });
    }

    public void addToCart(Context cartContext,int ppid,int count) {
        // The request is built with the caller's cartContext, but the callback uses the
        // presenter's context. Success passes userMsg to showCartCount.
        requestApi.addToTmpBasket(cartContext,ppid,count,new ActivityJsonCallback<String>(context, new HttpCallback()){
            @Override
            public void onError(Call call, Exception e, int id) {
                resultView.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                resultView.showCartCount(userMsg,true);
            }
        });
    }

    public void saveAddress(String orderId, String orderType, int type, AddressBean addressBean) {
        // On failure the result text is null; on success it is the server's userMsg.
        orderApi.confirmOrderAddress(orderId,orderType,type,addressBean,new ActivityJsonCallback<AddressBean>(context, new HttpCallback()){
            @Override
            public void onError(Call call, Exception e, int id) {
                resultView.onAddressSaved(false,null);
            }

            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                resultView.onAddressSaved(true,userMsg);
            }
        });
    }

    public void loadAddressDetail(String orderId, String orderType) {
        // On failure the view receives null instead of an error message.
        orderApi.getOrderAddressInfo(orderId,orderType,new ActivityJsonCallback<AddressBean>(context, new HttpCallback()){
            @Override
            public void onError(Call call, Exception e, int id) {
                resultView.showAddressDetail(null);
            }

            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                resultView.showAddressDetail((AddressBean) data);
            }
        });
    }

    public void createRecoverOrder(String orderId, boolean isRecover) {
        // Uses the typed JsonResponseCallback, so onSucc receives the parsed object directly
        // rather than an Object to cast.
        orderApi.getSubStatusByNewSubId(orderId, new JsonResponseCallback<SubStatusByNewSubId>(context) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int stats) {
                resultView.showRecoverOrder(isRecover,BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(SubStatusByNewSubId subStatusByNewSubId, @Nullable String msg, @Nullable String extraMsg, int stats) {
                BaseObserverData<String> result;
                // A successful request without a recover sub id is still reported to the view as a
                // failure, with a fixed message.
                if (subStatusByNewSubId.getHasRecoverSubId()) {
                    result = BaseObserverData.obtainSuccData(subStatusByNewSubId.getRecoverOrderInfoLink());
                } else {
                    result = BaseObserverData.obtainFailData("回收单创建失败");
                }
                resultView.showRecoverOrder(isRecover,result);
            }
        });
    }

    public void loadCoupons(String orderId, String shopIds, String num, String couponId, String skuId, String selectItem, String verify, boolean isPost, int page, int pageCount, String categoryId) {
        // Errors are dropped silently. page and pageCount are passed through unchanged for paging.
        couponApi.queryCouponList(context,orderId,shopIds,num,couponId,skuId,selectItem,verify,isPost,page, pageCount,categoryId,new ActivityJsonCallback<CouponBean>(context, new HttpCallback()){
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {

            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String userMsg, int stats) {
                view.showCoupons((CouponBean) data);
            }
        });
    }

    public void cacheConfirmOrder(String type, String id, String distribution, int pay, String appointToShopPhone, String appointToShopName, String address, String store) {
        // The cache request's result is only logged; the view is not informed either way.
        orderApi.cacheConfirmOrder(type,id,distribution,pay,appointToShopPhone,appointToShopName,address,store,new ActivityJsonCallback<String>(context, new HttpCallback()){
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                DebugLog.log("ConfirmOrderCacheError:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String userMsg, int stats) {
                DebugLog.log("ConfirmOrderCacheSucc:" + msg);
            }
        });
    }

    public void setResultView(ConfirmOrderContract.PaymentView view){
        resultView = view;
    }

    public void validatePayPwd(CommitOrderEntity entity, String payPwd) {
        // On success the original entity and the reply text are handed together to
        // showPaymentOrder. On failure the message goes to showCacheError.
        orderApi.validatePayPwd(payPwd,new ActivityJsonCallback<String>(context, new HttpCallback()){
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showCacheError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                view.showPaymentOrder(entity,(String) data);

            }
        });
    }
}
