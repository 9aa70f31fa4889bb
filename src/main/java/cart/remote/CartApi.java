/*
 * Issues the cart and checkout requests: listing and filtering the cart, changing item specs and
 * counts, deleting or collecting items, shared carts, address lookup and pre-settlement checks.
 * Every method builds one request with HttpHelper against ApiConfig.getBaseUrl() as a GET, a form
 * POST or a JSON POST, tags it with the given Context, and delivers the reply only through the
 * callback. JSON bodies are made in three ways: a fastjson JSONObject sent via jsonString, a small
 * HashMap handed to json(), or a model object handed to json() directly. The class has no fields,
 * so calls are independent and may come in any order.
 */
package cart.remote;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.cart.model.AddressBeanByLocation;
import com.ch999.cart.model.AddressByKeywordBean;
import com.ch999.cart.model.CartArrivalBody;
import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartShareDateBean;
import com.ch999.cart.model.CartUpdateBean;
import com.ch999.cart.model.Location;
import com.ch999.cart.model.RushResultBoList;
import com.ch999.cart.model.StreetDataForLoc;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ProductSkusBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单、购物车
 */
public class CartApi {

    /**
     * 更换规格后，将商品添加到购物车
     */
    public void addCartByChangeSpec(Context context, String basketId,
                                    String ppid, String ppidInGroup,
                                    String jiujiServices, String diy,
                                    Integer type,
                                    ActivityJsonCallback<String> callback) {
        // count, gift and supplementOption are always sent as empty strings, so only the ids,
        // services, diy and type carry values from the caller.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() +
                        "tmpBasket/addCartByChangeSpec/v2")
                .addParam("basketId", basketId)
                .addParam("ppid", ppid)
                .addParam("ppidInGroup", ppidInGroup)
                .addParam("count", "")
                .addParam("jiujiServices", jiujiServices)
                .addParam("diy", diy)
                .addParam("gift", "")
                .addParam("supplementOption", "")
                .addIntParam("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 新建共享购物车
     */
    public void addCartShare(Context context, JSONObject data, ActivityJsonCallback<CartShareDateBean> callback) {
        // The caller builds the whole body and fastjson serializes data as is; a null data throws
        // NullPointerException before any request is sent.
        new HttpHelper()
                .postJson()
                .url(ApiConfig.getBaseUrl() +
                        "cartShare/addCartShare/v1")
                .jsonString(data.toJSONString())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 批量加入收藏夹
     */
    public void batchCollect(Context context, List<CartListData.CarPostBean> postList, JsonResponseCallback<String> callback){
        // Capacity 1 fits the single key, and the body becomes an object whose basketList holds
        // the posted items.
        Map<String, List<CartListData.CarPostBean>> param = new HashMap<>(1);
        param.put("basketList", postList);
        // json(param) leaves serialization of the map and its beans to HttpHelper, unlike the
        // jsonString calls, which serialize with fastjson first.
        new HttpHelper()
                .postJson()
                .url(ApiConfig.getBaseUrl() +
                        "products/batchCollect/v2")
                .json(param)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 更换商品规格
     */
    public void changeSpec(Context context, String id, String ppId, boolean isGroup, Integer type,
                           ActivityJsonCallback<CartProductSpecData> callback) {
        // A GET that changes nothing itself: the basket id goes as basketId and the spec choices
        // come back in the callback.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "tmpBasket/changeSpec/v2")
                .addParam("basketId", id)
                .addParam("ppid", ppId)
                .addBoolParam("isGroup", isGroup)
                .addIntParam("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 删除购物车
     */
    public void deleteBasket(Context context, List<CartListData.CarPostBean> postList, JsonResponseCallback<String> callback) {
        // Same body shape as batchCollect, a single basketList key, but sent to the delete
        // endpoint.
        Map<String, Object> param = new HashMap<>(1);
        param.put("basketList", postList);
        new HttpHelper()
                .postJson()
                .url(ApiConfig.getBaseUrl() +
                        "tmpBasket/delete/v2")
                .json(param)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 修改分享的地区
     */
    public void editCartShareArea(Context context, JSONObject jsonData, ActivityJsonCallback<CartShareDateBean> callback) {
        // As in addCartShare, the caller supplies the full JSON body, and a null jsonData fails
        // before sending.
        new HttpHelper()
                .postJson()
                .url(ApiConfig.getBaseUrl() +
                        "cartShare/editCartShareArea/v1")
                .jsonString(jsonData.toJSONString())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 根据关键字获取地址
     */

    public void getAddressByKeyword(Context context, int cityId, String keyword, ActivityJsonCallback<List<AddressByKeywordBean>> callback) {
        // The city id is sent under the name region, not cityId.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "member/getAddressByKeyword/v3")
                .addIntParam("region", cityId)
                .addParam("keyword", keyword)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 根据坐标获取地址信息
     */

    public void getAddressByLocation(Context context, Double lat, Double lon, JsonResponseCallback<AddressBeanByLocation> callback) {
        // lat and lon are boxed Doubles turned into text with toString, so 25.04 is sent as 25.04,
        // and a null value throws NullPointerException before the request is sent.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "member/getAddressByLocation")
                .addParam("lat", lat.toString())
                .addParam("lng", lon.toString())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 购物车筛选
     */
    public void filterCart(Context context, int cityId, String filter, ActivityJsonCallback<CartListData> callback) {
        // The body carries only cityId and cartGroupType, with filter passed through as the group
        // type.
        JSONObject jsonData = new JSONObject();
        jsonData.put("cityId",cityId);
        jsonData.put("cartGroupType", filter);

        new HttpHelper()
                .postJson()
                .url(ApiConfig.getBaseUrl() +
                        "tmpBasket/filter/v1")
                .jsonString(jsonData.toJSONString())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 购物车列表
     */
    public void listCart(Context context, ActivityJsonCallback<CartListData> callback) {
        // Only page 1 is requested with a page size of 200, so one call asks for at most the first
        // 200 entries.
        JSONObject jsonData = new JSONObject();
        jsonData.put("page", 1);
        jsonData.put("pageSize", 200);
        // position is the lng-lat string from BaseInfo when LocationHelper reports location as
        // available, and an empty string otherwise. This uses getLngLatStr, not the getLatLngStr
        // that AddressApi sends for nearby shops.
        jsonData.put("position", LocationHelper.isLocationAvailable(context) ?
                BaseInfo.getInstance(context).getInfo().getLngLatStr() : "");

        // Posts the serialized body to the v4 list endpoint, and the parsed CartListData arrives
        // in the callback.
        new HttpHelper()
                .postJson()
                .url(ApiConfig.getBaseUrl() +
                        "tmpBasket/list/v4")
                .jsonString(jsonData.toJSONString())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 拉取商品sku
     */
    public void getSkus(Context context, String ppid, ActivityJsonCallback<List<ProductSkusBean>> callback) {
        // ppid is sent as given, and the list of SKUs comes back in the callback.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "products/getSkus/v1")
                .addParam("ppid", ppid)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 抢购限制校验
     */
    public void getRushResult(Context context, List<RushResultBoList> postList, JsonResponseCallback<String> callback){
        // The body is an object whose rushResultBoList holds the entries to check.
        Map<String, List<RushResultBoList>> param = new HashMap<>(1);
        param.put("rushResultBoList", postList);
        new HttpHelper()
                .postJson()
                .url(ApiConfig.getBaseUrl() +
                        "rush/getRushResult/v2")
                .json(param)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 查询活动价格
     *
     * 路由地址 order/queryCartActivePriceInfo
     */
    public void queryActivePriceInfo(Context context, CartArrivalBody body, JsonResponseCallback<CartArrivalData> callback){
        // The CartArrivalBody model itself is the JSON body, with no wrapper key.
        new HttpHelper()
                .postJson()
                .json(body)
                .url(ApiConfig.getBaseUrl() +
                        "order/queryCartActivePriceInfo/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取地址以及附近的街道
     */
    public void getStreetByPosition(Context context, Location lastLocation, ActivityJsonCallback<StreetDataForLoc> callback) {
        // lastLocation is dereferenced for its lat and lng, so it must not be null.
        new HttpHelper()
                .get()
                .url(ApiConfig.getBaseUrl() +
                        "member/getStreetByPosition")
                .addParam("latitude", lastLocation.getLat())
                .addParam("longitude", lastLocation.getLng())
                .tag(context)
                .build()
                .execute(callback);

    }

    /**
     * 提交订单前预校验
     *
     */
    public void settlementVerify(Context context, List<Integer> basketIds, List<Integer> verifyType, JsonResponseCallback<DialogBean> callBack){
        // Both lists go in one JSON body under basketIds and verifyType, and the result arrives as
        // a DialogBean.
        Map<String, List<Integer>> param = new HashMap<>(1);
        param.put("basketIds", basketIds);
        param.put("verifyType", verifyType);
        new HttpHelper()
                .postJson()
                .url(ApiConfig.getBaseUrl() +
                        "tmpBasket/settlementVerify/v1")
                .json(param)
                .tag(context)
                .build()
                .execute(callBack);
    }

    /**
     * 更新购物车数量
     */
    public void updateCart(Context context, int basketId, int count, int sourceType, ActivityJsonCallback<CartUpdateBean> callback) {
        // basketId and count go as ints.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() + "tmpBasket/update/v2")
                .addIntParam("basketId", basketId)
                .addIntParam("count", count)
                .addIntParam("sourceType", sourceType)
                .tag(context)
                .build()
                .execute(callback);

    }

    /**
     * 绑定礼品
     *
     * basketId  	String  		 		是  	购物车ID
     * packingId  	String  		 		是  	礼品ID
     * greetingCardFrom
     * greetingCardTo
     * greetingCardContent
     */
    public void bindPacking(Context context, String act, String basketId, String packingId,
                            String greetingCardFrom,
                            String greetingCardTo,
                            String greetingCardContent,
                            ActivityJsonCallback<String> callback){
        // act is passed through unchanged with the basket and packing ids and the three greeting
        // card fields, all as form strings.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() +
                        "tmpBasket/bind/v1")
                .addParam("act", act)
                .addParam("basketId", basketId)
                .addParam("packingId", packingId)
                .addParam("greetingCardFrom", greetingCardFrom)
                .addParam("greetingCardTo", greetingCardTo)
                .addParam("greetingCardContent", greetingCardContent)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 技能服务
     */
    public void addService(Context context, String act, String basketId, String serviceId,
                           ActivityJsonCallback<String> callback){
        // Posts act, basketId and serviceId as form fields, and the reply is delivered as a raw
        // string.
        new HttpHelper()
                .postForm()
                .url(ApiConfig.getBaseUrl() +
                        "tmpBasket/service/v1")
                .addParam("act", act)
                .addParam("basketId", basketId)
                .addParam("serviceId", serviceId)
                .tag(context)
                .build()
                .execute(callback);
    }
}
