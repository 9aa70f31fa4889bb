/*
 * Starts the product detail fragment's requests and holds the LiveData their replies are written
 * to. Two kinds of callback are used. Named callbacks are built with this view model, and
 * sometimes with request arguments such as ppid, count or the coupon entity. replyTo callbacks
 * write a success or a failure straight into one BaseObserverData holder. noCachePpid tracks
 * no-cache detail requests, so handleDetailNoCache posts only the reply for the latest product,
 * and alive turns false in onCleared. One ProductDetailModel serves all model calls, while
 * ApiRequest and CouponRequest objects are created fresh for each call.
 */
package com.ch999.product.viewmodel

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionProductBean
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionResultBean
import com.ch999.jiujibase.model.RecommendProductBean
import com.ch999.jiujibase.request.ApiRequest
import com.ch999.jiujibase.request.CouponRequest
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailCostPrice
import com.ch999.product.data.ProDetailGiftStock
import com.ch999.product.data.ProDetailStaffModeBean
import com.ch999.product.data.ProDetailStockIng
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.data.ProDetailWholeStock
import com.ch999.product.data.ProductDetailBarCodeItem
import com.ch999.product.data.ProductDetailDetailEntity
import com.ch999.product.data.ProductFirstScreenData
import com.ch999.product.data.ProductLiveAddress
import com.ch999.product.data.ProductPartsAndServices
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.ShopListData
import com.ch999.product.data.ShowConfigBean
import com.ch999.product.model.ProductDetailModel
import com.scorpio.baselib.http.callback.JsonSerializer
import okhttp3.Call

/**
 * The detail fragment's requests and results: page data, specs and SKUs, guess-you-like, coupons,
 * buying, store stock and staff mode.
 */
class ProductDetailFragmentViewModel : ViewModel() {

    private val model = ProductDetailModel()
    /**
     * Starts true and turns false only in onCleared; nothing sets it back.
     */
    private var alive = true
    /**
     * The ppid of the latest loadDetailNoCache call; it is null until the first call.
     */
    private var noCachePpid: String? = null

    private val detailStatic = MutableLiveData<BaseObserverData<DetailStaticEntity>>()
    private val detailNoCache = MutableLiveData<BaseObserverData<DetailNoCacheEntity>>()
    private val detail = MutableLiveData<BaseObserverData<ProductDetailDetailEntity>>()
    private val liveAddress = MutableLiveData<BaseObserverData<ProductLiveAddress>>()
    private val productSpec = MutableLiveData<BaseObserverData<*>>()
    private val skuList = MutableLiveData<BaseObserverData<List<ProductSkusBean>>>()
    private val addCart = MutableLiveData<BaseObserverData<*>>()
    private val succDataWithArgs = MutableLiveData<BaseObserverData<*>>()
    private val dataWithArgs = MutableLiveData<BaseObserverData<*>>()
    private val messageResult = MutableLiveData<BaseObserverData<*>>()
    /**
     * These four holders wrap kotlin.Result instead of BaseObserverData, so their observers read
     * success or failure from the Result.
     */
    private val intResult = MutableLiveData<Result<Int>>()
    private val booleanResult = MutableLiveData<Result<Pair<Int, Boolean>>>()
    private val exchangeCoupon = MutableLiveData<Result<PromotionCouponBean.CouponListEntity>>()
    private val giftStock = MutableLiveData<Result<MutableList<ProDetailGiftStock>>>()

    /**
     * Unlike the private holders above, these are public vals that any caller can observe or set
     * directly.
     */
    val proCityDetailLiveData = MutableLiveData<BaseObserverData<ProCityDetailEntity>>()
    val guessYouLikeLiveData = MutableLiveData<ProCityDetailEntity.GuessYouLike?>()
    val productStringLiveData = MutableLiveData<BaseObserverData<String>>()
    val promotionCouponLiveData = MutableLiveData<Result<List<PromotionCouponBean>>>()
    val provinceDataLiveData = MutableLiveData<Map<String, Any>>()
    val shopListLiveData = MutableLiveData<BaseObserverData<ShopListData>>()
    val shopStockLiveData = MutableLiveData<BaseObserverData<MutableList<DetailNoCacheEntity.ShopStockBean.ShopListBean>?>>()
    val firstScreenLiveData = MutableLiveData<BaseObserverData<ProductFirstScreenData>>()
    val showConfigLiveData = MutableLiveData<BaseObserverData<List<ShowConfigBean>>>()
    val barcodesLiveData = MutableLiveData<BaseObserverData<List<ProductDetailBarCodeItem>>>()
    val partsLiveData = MutableLiveData<BaseObserverData<ProductPartsAndServices>>()
    val staffModeLiveData = MutableLiveData<BaseObserverData<ProDetailStaffModeBean>>()
    val costPriceLiveData = MutableLiveData<BaseObserverData<ProDetailCostPrice>>()
    val stockStoreLiveData = MutableLiveData<BaseObserverData<List<ProDetailStockStore>>>()
    val transferLiveData = MutableLiveData<BaseObserverData<List<ProDetailStockIng>>>()
    val wholeStockLiveData = MutableLiveData<BaseObserverData<ProDetailWholeStock>>()
    val recommendProductsLiveData = MutableLiveData<BaseObserverData<RecommendProductBean>>()
    val purchaseCheckLiveData = MutableLiveData<BaseObserverData<PurchaseRestrictionInspectionResultBean>>()
    val modelShortNameLiveData = MutableLiveData<BaseObserverData<String>>()

    /** False once the view model is cleared; cached replies are dropped then. */
    fun isAlive() = alive

    /**
     * The same value as isAlive(), offered as a property.
     */
    val isActive: Boolean get() = isAlive()

    /**
     * This override only flips alive; it does nothing else on clearing.
     */
    override fun onCleared() {
        alive = false
    }

    /**
     * These getters hand out the private MutableLiveData objects themselves.
     */
    fun detailStaticLiveData() = detailStatic
    fun detailNoCacheLiveData() = detailNoCache
    fun detailLiveData() = detail
    fun liveAddressLiveData() = liveAddress
    fun getProductSpecData() = productSpec
    fun skuListLiveData() = skuList
    fun getAddCartData() = addCart
    fun getSuccDataWithArgsResult() = succDataWithArgs
    fun getDataWithArgsResult() = dataWithArgs
    fun getMessageResultData() = messageResult
    fun getIntResultData() = intResult
    fun getBooleanResultData() = booleanResult
    fun exchangeCouponLiveData() = exchangeCoupon
    fun giftStockLiveData() = giftStock

    /** Posts the no-cache data of the product last asked for; a late reply for another product is dropped. */
    fun handleDetailNoCache(productId: String, entity: DetailNoCacheEntity, cache: Boolean) {
        // For example, loadDetailNoCache is called for "A" and then for "B". If A's reply arrives
        // last, "A" != "B" and it is dropped. Before any load, noCachePpid is null, so every reply
        // is dropped.
        if (productId != noCachePpid) return
        // setValue is used here, which LiveData allows only on the main thread; the cache flag is
        // passed unchanged to obtainSuccData.
        detailNoCache.value = BaseObserverData.obtainSuccData(entity, cache)
    }

    // page load
    fun loadDetailStatic(context: Context, ppid: String?, qid: String?) =
        model.getDetailStatic(context, ppid, qid, DetailStaticCallback(context, this, JsonSerializer()))

    fun loadCityDetail(context: Context, ppid: String?, from: String?, qid: String?, cityId: Int, addressId: String?) =
        model.getProductCityDetail(context, ppid, from, qid, cityId, addressId, ProCityDetailCallback(context, this, JsonSerializer()))

    fun loadDetailNoCache(
        context: Context, ppid: String, cityId: Int, addressId: String?, qid: String?, position: String?, storeId: String?
    ) {
        // Set before the request goes out, so a reply for an earlier ppid that arrives afterwards
        // already fails the check.
        noCachePpid = ppid
        // The callback is built with the same ppid, which keeps each reply tied to the product it
        // was requested for.
        model.getDetailNoCache(context, ppid, cityId, addressId, qid, position, storeId, DetailNoCacheCallback(context, this, ppid, JsonSerializer()))
    }

    fun loadIntroduction(context: Context, ppid: String?, qid: String?, position: String?) =
        model.getDetailIntroduction(context, ppid, qid, position, ProductDetailCallback(context, this, JsonSerializer()))

    /**
     * replyTo writes the bean or the error straight into firstScreenLiveData; show config,
     * barcodes and parts below follow the same pattern.
     */
    fun loadFirstScreen(context: Context, ppid: String, cityId: Int) =
        model.getFirstScreen(context, ppid, cityId, replyTo(context, firstScreenLiveData))

    fun loadShowConfig(context: Context) = model.getShowConfig(context, replyTo(context, showConfigLiveData))

    fun loadBarcodes(context: Context, ppid: String) = model.getBarcodes(context, ppid, replyTo(context, barcodesLiveData))

    fun loadPartsList(context: Context, ppid: String?) = model.getPartsList(context, ppid, replyTo(context, partsLiveData))

    fun loadLiveAddress(context: Context, ppid: String?) =
        model.getLiveAddress(context, ppid, LiveAddressCallback(context, this, JsonSerializer()))

    /**
     * The TextView and type go to the callback together with the area tree reply; 1 is passed to
     * getAllAreaTree as it stands.
     */
    fun loadProvinces(context: Context, textView: TextView, type: Int) =
        ApiRequest().getAllAreaTree(context, 1, ProvinceDataCallback(context, this, textView, type, JsonSerializer()))

    // specs and SKUs
    fun changeSpec(context: Context, ppid: String?, diy: String?, qid: String?) =
        model.changeProductSpec(context, ppid, diy, qid, ProductSpecCallback(context, this, JsonSerializer()))

    fun loadSkus(context: Context, ppid: String?, shopId: String?, cityId: String?) =
        model.getSkus(context, ppid, shopId, cityId, SkuListCallback(context, this, JsonSerializer()))

    // recommendations
    fun loadGuessYouLike(context: Context, ppid: String?, page: Int) =
        model.getGuessYouLike(context, ppid, page, GuessYouLikeListCallback(context, this, JsonSerializer()))

    /**
     * Recommended products come from ApiRequest rather than the detail model, with the page number
     * passed through.
     */
    fun loadRecommendProducts(context: Context, page: Int) =
        ApiRequest().getRecommendProducts(context, page, replyTo(context, recommendProductsLiveData))

    /** The short name of the phone model [feature]. */
    fun loadModelShortName(context: Context, feature: String) =
        ApiRequest().getModelShortName(context, feature, replyTo(context, modelShortNameLiveData))

    // coupons
    fun loadPromotionCoupons(context: Context, interfaceLevel: String, promotionId: String?) =
        model.getProductPromotionCoupons(context, interfaceLevel, promotionId, PromotionCouponCallback(context, this))

    /**
     * The chosen coupon entity is handed to the callback, so the callback holds the coupon being
     * exchanged along with the reply.
     */
    fun exchangeCoupon(context: Context, entity: PromotionCouponBean.CouponListEntity, id: String?, from: String?) =
        CouponRequest().exchangeMemberCoupon(context, id, from, ExchangeCouponCallback(context, this, entity, JsonSerializer()))


    // buying
    fun addToCart(
        context: Context, ppid: String?, ppidInGroup: String?, jiujiServices: String?, diy: String?, count: Int,
        gift: String?, supplementOption: String?, sourceType: Int, couponCode: String?, groupBuyId: String?
    ) = model.buy(
        context, ppid, ppidInGroup, jiujiServices, diy, count, gift, supplementOption, sourceType, couponCode, groupBuyId,
        AddToCartCallback(context, this, JsonSerializer())
    )

    /**
     * Takes the same arguments as addToCart plus selectRecover, referrer and recommendAreaId. Note
     * that sourceType comes after couponCode here but before it in addToCart, so positional calls
     * cannot be copied between the two.
     */
    fun buyDirect(
        context: Context, ppid: String?, ppidInGroup: String?, jiujiServices: String?, diy: String?, count: Int,
        gift: String?, supplementOption: String?, selectRecover: Boolean?, couponCode: String?, sourceType: Int,
        groupBuyId: String?, referrer: String?, recommendAreaId: String?
    ) = model.buyDirect(
        context, ppid, ppidInGroup, jiujiServices, diy, count, gift, supplementOption, selectRecover, couponCode,
        sourceType, groupBuyId, referrer, recommendAreaId, StringResultCallback(context, this, JsonSerializer())
    )

    /** Adds a part or service product to the cart; the reply carries the product and the count. */
    fun addPartToCart(context: Context, ppid: Int, count: Int) =
        ApiRequest().addToTmpBasket(context, ppid, count, SuccDataWithArgsCallback(context, this, ppid.toString(), count, JsonSerializer()))

    /** Adds a service product to the cart; the reply carries the product and the count. */
    fun addServiceToCart(context: Context, ppid: Int, count: Int) =
        ApiRequest().addToTmpBasket(context, ppid, count, DataWithArgsCallback(context, this, ppid.toString(), count, JsonSerializer()))

    /**
     * Builds a one-item product list from ppid and count; for example, ppid 100 and count 2 give a
     * single bean holding 100 and 2. The first list argument is sent empty.
     */
    fun checkPurchase(context: Context, ppid: Int, count: Int) = ApiRequest().checkPurchaseRestriction(
        context, emptyList(), listOf(PurchaseRestrictionInspectionProductBean().apply { this.ppid = ppid; this.count = count }),
        replyTo(context, purchaseCheckLiveData)
    )

    /**
     * false is passed to setDefaultAddress as it stands; addressId also goes to the callback
     * alongside the reply.
     */
    fun setDefaultAddress(context: Context, addressId: Int) =
        ApiRequest().setDefaultAddress(context, addressId, false, BooleanResultCallback(context, this, addressId, JsonSerializer()))

    /**
     * rushBuy and appendService share ProductStringCallback, which is built without a
     * JsonSerializer.
     */
    fun rushBuy(context: Context, id: String?, ppidInGroup: String?, groupBuyId: String?, buyNum: Int, jiujiServices: String?) =
        model.rushBuy(context, id, ppidInGroup, groupBuyId, buyNum, jiujiServices, ProductStringCallback(context, this))

    fun appendService(context: Context, basketId: String?, serviceId: String?) =
        model.appendService(context, basketId, serviceId, ProductStringCallback(context, this))

    /**
     * distribution is given to the callback as well as to the request.
     */
    fun changeOrderHabit(context: Context, distribution: Int, addressId: String, storeId: String) =
        model.changeOrderHabit(context, distribution, addressId, storeId, IntResultCallback(context, this, distribution, JsonSerializer()))

    // store stock
    fun loadShopStock(context: Context, params: Map<String, String?>, keywords: String?) =
        model.getShopStock(context, params, keywords, ShopListCallback(context, this, JsonSerializer()))

    /**
     * Logistics stock takes store ids as a list, where loadShopStock takes a keywords string; each
     * uses its own callback.
     */
    fun loadLogisticsShopStock(context: Context, params: Map<String, String?>, ids: List<String>) =
        model.getLogisticsShopStock(context, params, ids, ShopStockCallback(context, this, JsonSerializer()))

    // staff mode
    fun loadStaffMode(context: Context, ppid: String, lat: String, lng: String) =
        model.getStaffMode(context, ppid, lat, lng, replyTo(context, staffModeLiveData))

    fun loadCostPrice(context: Context, ppid: String, areaId: String) =
        model.getCostPrice(context, ppid, areaId, replyTo(context, costPriceLiveData))

    /**
     * Gift stock uses a named callback built without a JsonSerializer, instead of replyTo.
     */
    fun loadGiftStock(context: Context, areaId: String) =
        model.getGiftStock(context, areaId, GiftStockCallback(context, this))

    fun loadStockStore(context: Context, ppid: String, areaId: String, cityId: Int) =
        model.getStockStore(context, ppid, areaId, cityId, replyTo(context, stockStoreLiveData))

    fun loadTransferDetails(context: Context, ppid: String, areaId: String, targetAreaId: String) =
        model.getTransferDetails(context, ppid, areaId, targetAreaId, replyTo(context, transferLiveData))

    fun loadWholeStock(context: Context, ppid: String, areaId: String) =
        model.getWholeStock(context, ppid, areaId, replyTo(context, wholeStockLiveData))

    /** A reply that goes into data as it is: the bean on success, the message on failure. */
    private inline fun <reified T> replyTo(context: Context, data: MutableLiveData<BaseObserverData<T>>) =
        object : JsonResponseCallback<T>(context) {
            // replyTo is inline with a reified T, so each call site gets its own copy of this
            // anonymous callback with the concrete type. extra, extraMsg and id are not used; only
            // the response reaches data.
            override fun onSucc(response: T, extra: String?, extraMsg: String?, id: Int) {
                data.value = BaseObserverData.obtainSuccData(response)
            }

            // e.message can be null, in which case the failure data carries a null message.
            override fun onError(call: Call, e: Exception, id: Int) {
                data.value = BaseObserverData.obtainFailData(e.message)
            }
        }
}
