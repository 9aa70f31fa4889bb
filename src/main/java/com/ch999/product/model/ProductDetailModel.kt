/*
 * Wraps each product-detail server call as a one-shot HTTP request. Each method builds a URL from
 * ApiConfig.getBaseUrl() plus an endpoint path, attaches its arguments as query, form or JSON
 * parameters, tags the request with the caller's Context, and passes the response to the supplied
 * callback. The class has no fields, so calls share no state, need no particular order, and return
 * results only through their callbacks. Some methods read global state at call time:
 * StoreManager's local store id, AppSessionHelper's group-buy mode, and RecommendSwitch. Integer
 * city ids of 0 are sent as empty strings, and null values in caller-supplied parameter maps
 * become empty strings.
 */
package com.ch999.product.model

import android.content.Context
import config.ApiConfig
import appconfig.StoreManager
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.jiujibase.util.AppSessionHelper
import com.ch999.jiujibase.util.ContextJsonCallback
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.jiujibase.util.RecommendSwitch
import com.ch999.product.data.DepositRemindBean
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailCostPrice
import com.ch999.product.data.ProDetailGiftStock
import com.ch999.product.data.ProDetailStaffModeBean
import com.ch999.product.data.ProDetailStockIng
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.data.ProDetailWholeStock
import com.ch999.product.data.ProductCollectResultBean
import com.ch999.product.data.ProductDetailBarCodeItem
import com.ch999.product.data.ProductDetailDetailEntity
import com.ch999.product.data.ProductFirstScreenData
import com.ch999.product.data.ProductLiveAddress
import com.ch999.product.data.ProductPartsAndServices
import com.ch999.product.data.ProductRecommendCoupon
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.data.ProductWaterFallResult
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.ShopListData
import com.ch999.product.data.ShowConfigBean
import com.scorpio.baselib.http.HttpHelper
import java.util.Date

class ProductDetailModel {
    fun getDetailStatic(
        context: Context,
        ppid: String?,
        qid: String?,
        resultCallback: ActivityJsonCallback<DetailStaticEntity>
    ) {
        // GET with ppid and qid passed through unchanged, so nullable arguments reach the builder
        // as they are.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "sc/products/getDetailStatic/v3")
            .param("ppid", ppid)
            .param("qid", qid)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getCustomerService(
        context: Context,
        ppid: String?,
        resultCallback: ActivityJsonCallback<String>
    ) {
        // ppid is the only query parameter; the response is delivered as a raw String.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "yunWuVip/getCS/v1")
            .param("ppid", ppid)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getRemindSnap(
        context: Context,
        qid: String?,
        phone: String?,
        resultCallback: ActivityJsonCallback<String>
    ) {
        // POST in which qid goes out under the key "id", not "qid", alongside the phone number.
        HttpHelper().post().url(ApiConfig.getBaseUrl() + "querecord/remindSnap/v1")
            .param("id", qid)
            .param("phone", phone)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun changeProductSpec(
        context: Context,
        ppid: String?,
        diy: String?,
        qid: String?,
        resultCallback: ActivityJsonCallback<ProductSpecEntity>
    ) {
        // GET sending ppid, diy and qid exactly as given.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "cc/products/changeSpec/v1")
            .param("ppid", ppid)
            .param("diy", diy)
            .param("qid", qid)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getProductCityDetail(
        context: Context,
        ppid: String?,
        from: String?,
        qid: String?,
        cityId: Int,
        addressId: String?,
        resultCallback: ActivityJsonCallback<ProCityDetailEntity>
    ) {
        // A city id of 0 becomes an empty string; any other value is sent as its decimal text. For
        // example, 0 gives "" and 12 gives "12".
        val finalCityId = if (cityId != 0) "$cityId" else ""
        // The "type" parameter is fixed at "1". localStoreId is read from StoreManager on every
        // call, so a store change between calls shows up in the next request.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "cc/products/productCityDetail/v4")
            .param("ppid", ppid)
            .param("from", from)
            .param("qid", qid)
            .param("cityId", finalCityId)
            .param("addressId", addressId)
            .param("type", "1")
            .param("localStoreId", StoreManager.getLocalStoreId())
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getDetailNoCache(
        context: Context, ppid: String?, cityId: Int, addressid: String?, qid: String?,
        position: String?, storeId: String?, resultCallback: ActivityJsonCallback<DetailNoCacheEntity>
    ) {
        // Applies the same 0-to-empty rule as getProductCityDetail, but inline. The lowercase
        // argument addressid is sent under the key "addressId".
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nc/products/getDetailNotCache/v1")
            .param("ppid", ppid)
            .param("cityId", if (cityId == 0) "" else cityId.toString())
            .param("addressId", addressid)
            .param("position", position)
            .param("qid", qid)
            .param("storeId", storeId)
            .tag(context).build()
            .execute(resultCallback)
    }

    /**
     *  商品详情介绍数据请求
     */
    fun getDetailIntroduction(
        context: Context, ppid: String?, qid: String?, position: String?,
        resultCallback: ActivityJsonCallback<ProductDetailDetailEntity>
    ) {
        // Like getProductCityDetail, reads the local store id at call time instead of taking it as
        // an argument.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "cc/products/detailIntroduction/v2")
            .param("ppid", ppid)
            .param("qid", qid)
            .param("position", position)
            .param("localStoreId", StoreManager.getLocalStoreId())
            .tag(context).build()
            .execute(resultCallback)
    }

    /**
     *  相似商品推荐
     */
    fun getGuessYouLike(
        context: Context, ppid: String?, page: Int,
        resultCallback: ActivityJsonCallback<ProCityDetailEntity.GuessYouLike>
    ) {
        // When the switch is off, no request is built and resultCallback is never invoked. A
        // caller that shows a loading state must not rely on a callback to clear it.
        if (RecommendSwitch.isEnabled()) {
            HttpHelper().get()
                .url(ApiConfig.getBaseUrl() + "nocache/recommendProducts/v1")
                .param("ppid", ppid)
                .intParam("page", page)
                .tag(context)
                .build()
                .execute(resultCallback)
        }
    }

    fun addDepositRemind(
        context: Context,
        skuid: String?,
        resultCallback: ActivityJsonCallback<DepositRemindBean>
    ) {
        // The skuid argument is sent under the key "ppid".
        HttpHelper().post().url(ApiConfig.getBaseUrl() + "querecord/addDepositRemind/v1")
            .param("ppid", skuid)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun appendService(
        context: Context,
        basketId: String?,
        serviceId: String?,
        resultCallback: JsonResponseCallback<String>
    ) {
        // POST sending basket and service ids unchanged. It takes a JsonResponseCallback, not the
        // ActivityJsonCallback most methods here use.
        HttpHelper().post().url(ApiConfig.getBaseUrl() + "tmpBasket/appendService/v1")
            .param("basketId", basketId)
            .param("serviceId", serviceId)
            .tag(context).build()
            .execute(resultCallback)
    }

    /**
     * 立即购买
     */
    fun buyDirect(
        context: Context,
        ppid: String?,
        ppidInGroup: String?,
        jiujiServices: String?,
        diy: String?,
        count: Int,
        gift: String?,
        supplementOption: String?,
        selectRecover: Boolean?,
        couponCode: String?,
        sourceType: Int,
        groupBuyId: String?,
        referrer: String?,
        recommendAreaId: String?,
        resultCallback: ActivityJsonCallback<String>
    ) {
        // The builder is kept in a variable because selectRecover is added conditionally before
        // the chain is finished. The group-buy key is chosen when this runs: in group-buy item
        // mode the value goes out as "groupBuyItemId", otherwise as "groupBuyId", with the same
        // groupBuyId value either way. count is sent as text, so 2 becomes "2".
        val builder = HttpHelper().post().url(ApiConfig.getBaseUrl() + "tmpBasket/buy/direct/v1")
            .param("ppid", ppid)
            .param("ppidInGroup", ppidInGroup)
            .param("count", count.toString())
            .param("jiujiServices", jiujiServices)
            .param("diy", diy)
            .param("gift", gift)
            .param(if (AppSessionHelper.isGroupBuyItemMode()) "groupBuyItemId" else "groupBuyId", groupBuyId)
            .param("supplementOption", supplementOption)
            .param("referrer", referrer)
            .param("recommendAreaId", recommendAreaId)
        // A null selectRecover leaves the parameter out entirely, while false is sent explicitly.
        // The server therefore sees three states: absent, true and false.
        if (null != selectRecover) {
            builder.booleanParam("selectRecover", selectRecover)
        }
        // Continues on the same builder, so couponCode and sourceType are always sent whatever
        // selectRecover was.
        builder.param("couponCode", couponCode)
            .intParam("sourceType", sourceType)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 一键抢购
     */
    fun rushBuy(
        context: Context,
        id: String?,
        ppidInGroup: String?,
        groupBuyId: String?,
        buyNum: Int,
        jiujiServices: String?,
        resultCallback: JsonResponseCallback<String>
    ) {
        // rush/v3 sends buyNum as an int parameter and uses the same mode-dependent group-buy key
        // as buy and buyDirect.
        HttpHelper().post().url(ApiConfig.getBaseUrl() + "rushSale/rush/v3")
            .param("id", id)
            .intParam("buyNum", buyNum)
            .param("jiujiServices", jiujiServices)
            .param("ppidInGroup", ppidInGroup)
            .param(if (AppSessionHelper.isGroupBuyItemMode()) "groupBuyItemId" else "groupBuyId", groupBuyId)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getProductPromotionCoupons(
        context: Context,
        interfaceLevel: String,
        promotionId: String?,
        resultCallback: JsonResponseCallback<List<PromotionCouponBean>>
    ) {
        // interfaceLevel is appended as the last path segment exactly as given; for example, "v1"
        // targets ".../getProductPromotionCoupons/v1". The single promotionId goes out under the
        // plural key "promotionIds".
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nc/products/getProductPromotionCoupons/" + interfaceLevel)
            .param("promotionIds", promotionId)
            .tag(context).build()
            .execute(resultCallback)
    }

    /**
     * 获取配件
     */
    fun getPartsList(
        context: Context,
        ppid: String?,
        resultCallback: JsonResponseCallback<ProductPartsAndServices>
    ) {
        // GET for the parts list of one ppid, with a nullable ppid passed as is.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "productRank/getPartsList/v4")
            .param("ppid", ppid)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getBarcodes(
        context: Context,
        ppid: String,
        resultCallback: JsonResponseCallback<List<ProductDetailBarCodeItem>>
    ) {
        // Unlike most methods here, ppid is non-null, so an absent id cannot reach this request.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "sc/products/getBarcodes/v1")
            .param("ppid", ppid)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun buy(
        context: Context,
        ppid: String?,
        ppidInGroup: String?,
        jiujiServices: String?,
        diy: String?,
        count: Int,
        gift: String?,
        supplementOption: String?,
        sourceType: Int,
        couponCode: String?,
        groupBuyId: String?,
        resultCallback: ActivityJsonCallback<String>
    ) {
        // Same basket fields as buyDirect but posted to buy/v5, without selectRecover, referrer or
        // recommendAreaId. The group-buy key again depends on AppSessionHelper at call time.
        HttpHelper().post().url(ApiConfig.getBaseUrl() + "tmpBasket/buy/v5")
            .param("ppid", ppid)
            .param("ppidInGroup", ppidInGroup)
            .param("count", count.toString())
            .param("jiujiServices", jiujiServices)
            .param("diy", diy)
            .param("gift", gift)
            .param("supplementOption", supplementOption)
            .intParam("sourceType", sourceType)
            .param("couponCode", couponCode)
            .param(if (AppSessionHelper.isGroupBuyItemMode()) "groupBuyItemId" else "groupBuyId", groupBuyId)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getRecommendCoupon(
        context: Context,
        cid: Int,
        location: String?,
        resultCallback: JsonResponseCallback<ProductRecommendCoupon>
    ) {
        // cid is sent as an int parameter; location passes through unchanged.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "youhuima/getRecommendCoupon/v1")
            .intParam("cid", cid)
            .param("location", location)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun rushSale(
        context: Context,
        qid: String?,
        jiujiServices: String?,
        resultCallback: ContextJsonCallback<String>
    ) {
        // Posts to rush/v2 with qid under the key "id" and no purchase count, unlike rushBuy's v3
        // call. The result goes to a ContextJsonCallback.
        HttpHelper().post().url(ApiConfig.getBaseUrl() + "rushSale/rush/v2")
            .param("id", qid)
            .param("jiujiServices", jiujiServices)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getSkus(
        context: Context,
        ppid: String?,
        shopId: String?,
        cityId: String?,
        resultCallback: ActivityJsonCallback<List<ProductSkusBean?>>
    ) {
        // cityId is a String here and is sent as given; the 0-to-empty conversion used elsewhere
        // does not apply.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "products/getSkus/v1")
            .param("ppid", ppid)
            .param("shopId", shopId)
            .param("cityId", cityId)
            .tag(context).build()
            .execute(resultCallback)
    }

    /**
     * 收藏商品
     */
    fun collectGoods(
        context: Context,
        ppid: String?,
        resultCallback: ActivityJsonCallback<ProductCollectResultBean>
    ) {
        // The single ppid is sent under the plural key "ppids".
        HttpHelper().post().url(ApiConfig.getBaseUrl() + "products/collectGoods/v1")
            .param("ppids", ppid)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getFirstScreen(
        context: Context,
        ppid: String,
        cityId: Int,
        resultCallback: JsonResponseCallback<ProductFirstScreenData>
    ) {
        // ppid is non-null; a cityId of 0 becomes "" as in getDetailNoCache.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nc/products/getFirstScreen/v1")
            .param("ppid", ppid)
            .param("cityId", if (cityId == 0) "" else cityId.toString())
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getWaterfallProducts(
        context: Context,
        ppid: String,
        page: Int,
        resultCallback: ActivityJsonCallback<ProductWaterFallResult>
    ) {
        // page is sent as an int parameter with the given ppid.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nocache/recommend/waterfallFlow/products/v1")
            .param("ppid", ppid)
            .intParam("page", page)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getShopStock(
        context: Context,
        params: Map<String, String?>,
        keywords: String?,
        resultCallback: ActivityJsonCallback<ShopListData>
    ) {
        // LinkedHashMap keeps the caller's key order. Null values become "" so every key is still
        // sent; for example, {ppid="1", cityId=null} becomes {ppid="1", cityId=""}.
        val query: MutableMap<String, String> = java.util.LinkedHashMap()
        for ((key, value) in params) {
            if (value == null) {
                query[key] = ""
            } else {
                query[key] = value
            }
        }
        // keywords is added only when non-null and non-empty. Because it is assigned after the
        // loop, it replaces any "keywords" entry that came in through params.
        if (!keywords.isNullOrEmpty()) {
            query["keywords"] = keywords
        }
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nc/products/getShopStock/v2")
            .params(query)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getLogisticsShopStock(
        context: Context,
        params: Map<String, String?>,
        ids: List<String>,
        resultCallback: ActivityJsonCallback<List<DetailNoCacheEntity.ShopStockBean.ShopListBean>>
    ) {
        // The map holds Any because the body mixes string values from params with a list of area
        // ids. Nulls become "" as in getShopStock.
        val body: MutableMap<String, Any> = java.util.LinkedHashMap()
        for ((key, value) in params) {
            if (value == null) {
                body[key] = ""
            } else {
                body[key] = value
            }
        }
        // Set after the copy loop, so it overwrites any "areaIds" key in params. The list is put
        // into the JSON body as is rather than joined into a string.
        body["areaIds"] = ids
        HttpHelper().postJson().url(ApiConfig.getBaseUrl() + "nc/products/getShopStock/logistics/v2")
            .jsonParams(body)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getLiveAddress(
        context: Context,
        ppid: String?,
        resultCallback: ActivityJsonCallback<ProductLiveAddress>
    ) {
        // The same ppid is sent twice, under "uqId" and "ppid", and type is fixed at 1.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "live/getLiveAddress/v2")
            .param("uqId", ppid)
            .param("ppid", ppid)
            .intParam("type", 1)
            .tag(context).build()
            .execute(resultCallback)
    }

    /****************************** 员工模式相关  */
// 获取员工模式
    fun getStaffMode(
        context: Context, ppid: String, lat: String, lng: String,
        resultCallback: JsonResponseCallback<ProDetailStaffModeBean>
    ) {
        // Every argument here is non-null; the latitude and longitude strings are forwarded
        // unchanged.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nc/products/getStaffMode/v1")
            .param("ppid", ppid)
            .param("lat", lat)
            .param("lng", lng)
            .tag(context).build()
            .execute(resultCallback)
    }

    //获取成本价
    fun getCostPrice(
        context: Context,
        ppid: String,
        areaId: String,
        resultCallback: JsonResponseCallback<ProDetailCostPrice>
    ) {
        // GET with non-null ppid and areaId under the staff-mode cost price path.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nc/products/getStaffMode/getCostPrice/v1")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .tag(context).build()
            .execute(resultCallback)
    }

    //获取赠品库存
    fun getGiftStock(
        context: Context,
        areaId: String,
        resultCallback: JsonResponseCallback<MutableList<ProDetailGiftStock>>
    ) {
        // Only areaId is sent; the callback receives a mutable list.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nc/staffMode/giftStock/v1")
            .param("areaId", areaId)
            .tag(context).build()
            .execute(resultCallback)
    }

    //获取门店库存
    fun getStockStore(
        context: Context,
        ppid: String,
        areaId: String,
        cityId: Int,
        resultCallback: JsonResponseCallback<List<ProDetailStockStore>>
    ) {
        // showEmptySpec is always 1, and a cityId of 0 is sent as an empty string.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nc/products/getStaffMode/stock/v1")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .param("cityId", if (cityId == 0) "" else cityId.toString())
            .intParam("showEmptySpec", 1)
            .tag(context).build()
            .execute(resultCallback)
    }

    //获取在途调拨
    fun getTransferDetails(
        context: Context,
        ppid: String,
        areaId: String,
        targetAreaId: String,
        resultCallback: JsonResponseCallback<List<ProDetailStockIng>>
    ) {
        // An empty areaId falls back to targetAreaId. For example, areaId "" and targetAreaId "7"
        // send areaId=7 and targetAreaId=7.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nc/products/getStaffMode/transferDetails/v1")
            .param("ppid", ppid)
            .param("areaId", if (areaId.isEmpty()) targetAreaId else areaId)
            .param("targetAreaId", targetAreaId)
            .tag(context).build()
            .execute(resultCallback)
    }

    //整机库存
    fun getWholeStock(
        context: Context,
        ppid: String,
        areaId: String,
        resultCallback: JsonResponseCallback<ProDetailWholeStock>
    ) {
        // GET with non-null ppid and areaId, with no fallback between them.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "nc/products/getStaffMode/wholeStock/v2")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun changeOrderHabit(
        context: Context,
        distribution: Int,
        addressId: String,
        storeId: String,
        resultCallback: ActivityJsonCallback<String>
    ) {
        // Values are typed Any, so distribution stays a number in the JSON body. The argument
        // addressId goes out as "address" and storeId as "store".
        val params: MutableMap<String, Any> = java.util.LinkedHashMap()
        params["distribution"] = distribution
        params["address"] = addressId
        params["store"] = storeId
        HttpHelper().postJson().url(ApiConfig.getBaseUrl() + "order/changeOrderHabit/v1")
            .jsonParams(params)
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getProductViews(
        context: Context, ppriceid: String?, shopId: String?,
        resultCallback: ActivityJsonCallback<String>
    ) {
        // Uses the generic ajaxOperate endpoint with the action selected by act=getviews.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "ajaxOperate/index")
            .param("act", "getviews")
            .param("ppriceid", ppriceid)
            .param("shopId", shopId)
            .param("t", Date().time.toString() + "")
            .tag(context).build()
            .execute(resultCallback)
    }

    fun getShowConfig(
        context: Context,
        resultCallback: JsonResponseCallback<List<ShowConfigBean>>
    ) {
        // GET with no parameters; the only input is the tag context.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "sc/products/getShowConfig")
            .tag(context).build()
            .execute(resultCallback)
    }
}
