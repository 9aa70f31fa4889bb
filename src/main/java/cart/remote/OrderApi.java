/*
 * Sends order and checkout requests: buying now, loading and confirming orders, caching the
 * confirm step, submitting, checking pay state and pay password, address and delivery-type
 * lookups, lotteries and stock reminders. Unlike the other request classes, it keeps a Context
 * from its constructor. Methods without their own Context parameter use that stored Context to tag
 * requests and to read the user id and position from BaseInfo; methods that take a Context use the
 * one passed in. Most calls build one HttpHelper request under ApiConfig.getBaseUrl() and report
 * only through the callback. The exceptions are getSubStatusByNewSubId, which targets the cloud
 * base URL, validatePayPwd, which posts to ApiConfig.payUrl, and reserveProduct, which hands off
 * to ApiRequest.
 */
package cart.remote;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CheckGovAddressResultBean;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.LotteryGiftBean;
import com.ch999.cart.model.LotteryResultBean;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.model.SubStatusByNewSubId;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.callback.HttpCallback;

import config.ApiConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {
    /**
     * Read by most methods that have no Context parameter of their own, such as checkHavePayPwd,
     * submitOrder and confirmOrder. cacheConfirmOrder, reserveProduct and getAppointmentNote do
     * not read it. In methods that declare a context parameter, that parameter shadows this field.
     */
    private Context context;
    /**
     * Only used by reserveProduct.
     */
    private ApiRequest requestClient =new ApiRequest();

    /**
     * Only stores the context; no request is made until a method is called.
     */
    public OrderApi(Context context) {
        this.context = context;
    }

    /**
     * 立即购买
     */
    public void buyNow(Context context, String productId, String sourceType, int count, ActivityJsonCallback<String> callback){
        // count goes as an int and sourceType as a string, and the purchase result comes back as a
        // raw string.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() +
                        "tmpBasket/buy/v5")
                .tag(context)
                .addParam("ppid", productId)
                .addIntParam("count", count)
                .addParam("sourceType", sourceType)
                .build()
                .execute(callback);
    }

    /**
     * 获取政务服务中的地址信息
     */
    public void getGovAddress(Context context,ActivityJsonCallback<List<AddressBean>> callback) {
        // userId is read from the BaseInfo of the context passed in, not the stored one, and
        // getInfo() is dereferenced without a null check.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "order/getGovAddress/v1")
                .addParam("userId",
                        BaseInfo.getInstance(context)
                                .getInfo()
                                .getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * 校验选中的政务地址
     */
    public void checkGovAddress(Context context, int addressId, String regional, JsonResponseCallback<CheckGovAddressResultBean> callback){
        // A GET check of one chosen address, with addressId as an int and regional passed as
        // given.
        new HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "order/checkGovAddress/v1")
                .addIntParam("addressId", addressId)
                .addParam("regional", regional)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * 获取我的地址信息
     *  member/myAddress
     */
    public void getMyAddresses(Context context,ActivityJsonCallback<List<AddressBean>> callback) {
        // Uses the same user id lookup as getGovAddress, but against the member address list.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "member/myAddress")
                .addParam("userId",
                        BaseInfo.getInstance(context)
                                .getInfo()
                                .getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取当前地址详细信息
     */
    public void getOneAddress(Context context,String addressId,ActivityJsonCallback<AddressBean> callback) {
        // addressId is a string here and is sent as id.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "member/getOneAddress")
                .addParam("id",addressId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 查询是否已设置过支付密码
     */
    public void checkHavePayPwd(ActivityJsonCallback<Boolean> callback){
        // Takes no request parameters, and the request is tagged with the stored context.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "order/checkHavePayPwd/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 订单提交
     *
     * yearPackageInfo 年包服务信息
     *
     */
    public void submitOrder(CommitOrderEntity payJsonData, HttpCallback<String> callback) {
        // Every CommitOrderEntity field listed below is copied into a string map and sent as one
        // form POST. Values copied straight through keep whatever they hold, including null.
        Map<String, String> map = new HashMap<>();
        map.put("id", payJsonData.id);
        map.put("distribution", payJsonData.distribution);
        map.put("address", payJsonData.address);
        map.put("store", payJsonData.store);
        // Non-string values are turned into text, so a pay value of 2 is sent as 2 and a true flag
        // as true.
        map.put("pay", String.valueOf(payJsonData.pay));
        map.put("splitOrder", String.valueOf(payJsonData.splitOrder));
        map.put("appointArriveTime", payJsonData.appointArriveTime);
        map.put("appointToShopTime", payJsonData.appointToShopTime);
        map.put("appointToShopPhone", payJsonData.appointToShopPhone);
        map.put("appointToShopName", payJsonData.appointToShopName);
        map.put("backup", payJsonData.backup);
        map.put("coupon", payJsonData.coupon);
        // Concatenating with an empty string works like String.valueOf, so an integral of 100
        // becomes 100; a null reference here would be sent as the text null.
        map.put("integral", "" + payJsonData.integral);
        map.put("integralUse", "" + payJsonData.integralUse);
        map.put("jiujiCorn", payJsonData.jiujiCorn);
        map.put("balance", payJsonData.balance);
        map.put("verify", payJsonData.verify);
        map.put("stockPosition", payJsonData.stockPosition);
        map.put("payPwd", payJsonData.payPwd);
        map.put("type", payJsonData.type);
        map.put("ch999_id", payJsonData.ch999_id);
        map.put("selectFastSend", payJsonData.selectFastSend + "");
        map.put("selectExpedited", payJsonData.selectExpedited + "");
        map.put("actualFee", payJsonData.actualFee);
        map.put("selectRecover", String.valueOf(payJsonData.selectRecover));
        map.put("useMemberInterest", String.valueOf(payJsonData.useMemberInterest));

        map.put("selectStreetPickUp", String.valueOf(payJsonData.selectStreetPickUp));
        map.put("selectTradeInTheOld", String.valueOf(payJsonData.selectTradeInTheOld));
        // When yearPackageInfo is null, an empty string is sent instead of leaving the key out.
        map.put("yearPackageInfo", payJsonData.yearPackageInfo != null?payJsonData.yearPackageInfo:"");

        // The invoice fields and realNameId are copied as is, null included.
        map.put("invoiceTitle", payJsonData.invoiceTitle);
        map.put("invoiceIdCard", payJsonData.invoiceIdCard);
        map.put("invoiceReceivedEmail", payJsonData.invoiceReceivedEmail);
        map.put("invoiceContactMobile", payJsonData.invoiceContactMobile);

        map.put("realNameId", payJsonData.realNameId);
        // position always comes from the stored context's BaseInfo, with no LocationHelper check
        // as in confirmAsyncData.
        map.put("position", BaseInfo.getInstance(context).getInfo().getLngLatStr());
        // addParams sends the whole map as form fields to the submit endpoint.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() +
                        "order/submitOrder/v1")
                .addParams(map)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 订单确认信息
     */
    public void confirmOrder(String type,String id, boolean selectRecover, String deliveryType, String storeId, String addressId, ActivityJsonCallback<CartConfirmOrderEntity> callback) {

        // type and id are inserted unencoded into the path, so type 1 and id 123 give
        // order/confirm/1/123/v3; the other values go as query parameters.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "order/confirm/"+type+"/"+id+"/v3")
                .addParam("position", BaseInfo.getInstance(context).getInfo().getLngLatStr())
                .addBoolParam("selectRecover", selectRecover)
                .addParam("deliveryType", deliveryType)
                .addParam("storeId",storeId)
                .addParam("addressId", addressId)
                .tag(context)
                .build()
                .execute(callback);

    }

    /**
     * 下单 更新 地址信息
     */
    public void confirmOrderAddress(String orderId, String orderType, int type, AddressBean addressBean, ActivityJsonCallback<AddressBean> callback){
        // The AddressBean is nested as an object under address in the JSON body.
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("orderType", orderType);
        param.put("type", type);
        param.put("address",addressBean);
        // json(param) leaves serialization of the map, including the nested AddressBean, to
        // HttpHelper.
        new HttpHelper()
                .postJson()
                .url(ApiConfig.getBaseUrl() +
                        "order/confirmOrderAddress/v1")
                .json(param)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 结算添加信息
     * 下单之前缓存订单信息
     *
     * type 类型
     * distribution	配送方式
     * pay	支付方式
     */
    public void cacheConfirmOrder(String type,String id,String distribution,int pay,
                                  String appointToShopPhone, String appointToShopName,
                                  String address,String store,
                                  ActivityJsonCallback<String> callback){
        // pay stays a number in the JSON, while the other seven values are strings.
        JSONObject jsonData = new JSONObject();
        jsonData.put("type",type);
        jsonData.put("id", id);
        jsonData.put("distribution",distribution);
        jsonData.put("pay",pay);
        jsonData.put("appointToShopPhone",appointToShopPhone);
        jsonData.put("appointToShopName",appointToShopName);
        jsonData.put("address",address);
        jsonData.put("store",store);
        // No tag is set on this request, and the stored context is not read at all.
        new HttpHelper()
                .postJson()
                .url(ApiConfig.getBaseUrl() +
                        "order/confirmOrderCache/v1")
                .jsonString(jsonData.toJSONString())
                .build()
                .execute(callback);
    }

    /**
     * 用户到货通知等级是否限制发送到货通知
     */
    public void getGoodProductLimitReturn(ActivityJsonCallback<GoodProductLimitReturnBean> callback){
        // Sends no parameters and is tagged with the stored context.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "user/getGoodProductLimitReturn/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取回收订单的子订单状态
     * @param newSubId 子订单id
     */
    public void getSubStatusByNewSubId(String newSubId, JsonResponseCallback<SubStatusByNewSubId> callback){
        // Goes to ApiConfig.getCloudBaseUrl() rather than getBaseUrl, with the xservicename header
        // naming the service that handles the call. The path appended here starts with a slash.
        new HttpHelper()
                .get()
                .url(ApiConfig.getCloudBaseUrl() +
                        "/cloudapi_nc/huishou/api/recycle/order/getSubStatusByNewSubId/v1")
                .addHeader("xservicename", "huishou-9ji")
                .addParam("newSubId",
                        newSubId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取预约到店类型
     * 路由地址 products/deliveryType/v1
     */
    public void getDeliveryTypes(Context context, String ppIds,ActivityJsonCallback<List<ReservationTypeEntity>> callback) {
        // ppIds is sent unchanged as the single ppid parameter.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "products/deliveryType/v1")
                .tag(context)
                .addParam("ppid", ppIds)
                .build()
                .execute(callback);
    }


    /**
     * 获取某个商品的对应所属门店的库存信息和限时达信息
     */
    public void confirmAsyncData(String ppids, String type, String shopId, String addressId,
                                 String orderType, String orderId, String appointArriveTime,
                                 String appointToShopTime,
                                 boolean limitationArriveFlag,
                                 boolean selectRecover,
                                 int selectTradeInTheOld,
                                 boolean isExpeditedDelivery,
                                 String yearPackageInfo,
                                 ActivityJsonCallback<StockStateTimeData> callback) {
        // A type of 1 is sent as shop and any other value as express, and type must not be null
        // because equals is called on it. userid comes from the stored context, and position is
        // empty when LocationHelper reports no location.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() +
                        "order/confirm/asyncData/v2")
                .addParam("ppids", ppids)
                .addParam("type", type.equals("1") ? "shop" : "express")
                .addParam("shopId", shopId)
                .addParam("addressId", addressId)
                .addParam("orderType", orderType)
                .addParam("orderId", orderId)
                .addParam("userid",
                        BaseInfo.getInstance(context)
                                .getInfo()
                                .getUserId())
                .addParam("appointArriveTime", appointArriveTime)
                .addParam("appointToShopTime", appointToShopTime)
                .addBoolParam("limitationArriveFlag", limitationArriveFlag)
                .addBoolParam("selectRecover", selectRecover)
                .addIntParam("selectTradeInTheOld", selectTradeInTheOld)
                .addParam("position", LocationHelper.isLocationAvailable(context) ? BaseInfo.getInstance(context).getInfo().getLngLatStr() : "")
                .addBoolParam("isExpeditedDelivery", isExpeditedDelivery)
                .addParam("yearPackageInfo", yearPackageInfo)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 确认下单之前获取订单地址信息
     */
    public void getOrderAddressInfo(String id, String orderType,ActivityJsonCallback<AddressBean> callback){
        // id is sent as orderId together with orderType.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "order/getOrderAddressInfo/v1")
                .addParam("orderId",id)
                .addParam("orderType",orderType)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 检查支付的状态
     */
    public void getOrderPayState(String type,String orderid,String price,
                                 String virtualPayTime,ActivityJsonCallback<OrderPayStateEntity> callback){
        // orderid goes as id. from is virtualPayTime, or an empty string when that is null or
        // empty, since TextUtils.isEmpty covers both.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "order/OrderCallback/v1")
                .addParam("type",type)
                .addParam("id",orderid)
                .addParam("price",price)
                .addParam("from", TextUtils.isEmpty(virtualPayTime) ? "" : virtualPayTime)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 买赠活动抽奖
     *
     */
    public void lottery(Context context,String orderId,String payGiftId,String batch,ActivityJsonCallback<LotteryResultBean> callback){
        // A form POST carrying orderId, payGiftId and batch, with the draw result arriving as
        // LotteryResultBean.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() +
                        "lottery/lottery/v1")
                .tag(context)
                .addParam("orderId",orderId)
                .addParam("payGiftId",payGiftId)
                .addParam("batch",batch)
                .build()
                .execute(callback);
    }

    /**
     * 买赠活动信息
     */
    public void payGiftLottery(Context context, String orderId,ActivityJsonCallback<LotteryGiftBean> callback){
        // Fetches the buy-gift lottery info for one order by GET.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "lottery/payGiftLottery/v1")
                .tag(context)
                .addParam("orderId",orderId)
                .build()
                .execute(callback);
    }

    /**
     * 商品预约
     */
    public void reserveProduct(String ppid, int deliveryType, String deliveryId, JsonResponseCallback<String> callback){
        // Delegates to the shared ApiRequest instance.
        requestClient.reserveProduct(ppid,deliveryType,deliveryId, callback);
    }

    /**
     * 从接口拉取预约时间段选择提示语/products/car-prompt-note
     */
    public void getAppointmentNote(String ppIds, JsonResponseCallback<AppointmentTextEntity> queryCallback){
        // Tagged with the top activity instead of the stored context.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "products/car-prompt-note/v1")
                .addParam("ppid", ppIds)
                .tag(ActivityUtils.getTopActivity())
                .build()
                .execute(queryCallback);
    }

    /**
     * 修改备货提醒
     */
    public void remindStock(String id,int remindFlag, ActivityJsonCallback<String> callback){
        // remindFlag is sent as an int together with the order id.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() +
                        "order/stock/remindFlag/v1")
                .addParam("id",id)
                .addIntParam("remindFlag",remindFlag)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 移除推荐加购
     * 路由地址 tmpBasket/removeRecommend/v1
     *
     */
    public void removeRecommend(Context context, String data, ActivityJsonCallback<String> callback){
        // data is sent unchanged as the ids parameter.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "tmpBasket/removeRecommend/v1")
                .tag(context)
                .addParam("ids",data)
                .build()
                .execute(callback);
    }

    /**
     * 校验支付密码是否正确
     *  act=ValidtPayPwd
     */
    public void validatePayPwd(String payPwd,ActivityJsonCallback<String> callback){
        // Posts to ApiConfig.payUrl, where act ValidtPayPwd selects the operation, with the
        // password and the stored context's user id as form fields.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.payUrl)
                .addParam("payPwd", payPwd)
                .addParam("userid",
                        BaseInfo.getInstance(context)
                                .getInfo()
                                .getUserId())
               .addParam("act", "ValidtPayPwd")
                .tag(context)
                .build()
                .execute(callback);

    }
}
