/*
 * Starts the product detail activity's requests and holds the LiveData that the screen observes.
 * Every call method except countView builds a callback from the context and this view model. Most
 * of these callbacks also get a JsonSerializer, and each is handed to ProductDetailModel or to a
 * fresh ApiRequest. The replies are handled inside those callbacks, not in this class. The data
 * holders are private fields, reachable only through the matching getter functions.
 */
package com.ch999.product.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.request.ApiRequest
import com.ch999.product.data.DepositRemindBean
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProductCollectResultBean
import com.ch999.product.data.ProductRecommendCoupon
import com.ch999.product.model.ProductDetailModel
import com.scorpio.baselib.http.callback.JsonSerializer

/**
 * The detail activity's requests and results: deposit reminders, favourites, the recommended
 * coupon, the recommended products, rush sales, customer service and the views count.
 */
class ProductDetailActivityViewModel : ViewModel() {

    /**
     * One model instance serves every model-based request of this view model.
     */
    private val model = ProductDetailModel()

    var skuId: String? = null

    private val depositRemind = MutableLiveData<BaseObserverData<DepositRemindBean>>()
    private val extraMessage = MutableLiveData<BaseObserverData<String?>>()
    private val recommendPro = MutableLiveData<Pair<Boolean, List<ProDetailFloorBean>>?>()
    private val idMessage = MutableLiveData<BaseObserverData<String?>>()
    private val messageString = MutableLiveData<BaseObserverData<String>>()
    private val collectResult = MutableLiveData<BaseObserverData<ProductCollectResultBean?>>()
    private val recommendCoupon = MutableLiveData<BaseObserverData<ProductRecommendCoupon?>>()
    private val simpleString = MutableLiveData<BaseObserverData<String?>>()
    private val string = MutableLiveData<BaseObserverData<String>>()

    /**
     * Each getter returns the private MutableLiveData itself, not a read-only view, and the same
     * holder object is returned for the view model's whole life.
     */
    fun depositRemindData() = depositRemind
    fun extraMessageData() = extraMessage
    fun recommendProData() = recommendPro
    fun idMessageData() = idMessage
    fun messageStringData() = messageString
    fun collectResultData() = collectResult
    fun recommendCouponData() = recommendCoupon
    fun simpleStringData() = simpleString
    fun stringData() = string

    fun addDepositRemind(context: Context, skuid: String?) =
        model.addDepositRemind(context, skuid, DepositRemindCallback(context, this, JsonSerializer()))

    fun remindSnap(context: Context, qid: String?, phone: String?) =
        model.getRemindSnap(context, qid, phone, ExtraMessageCallback(context, this, JsonSerializer()))

    fun collect(context: Context, ppid: String?) =
        model.collectGoods(context, ppid, ProductCollectCallback(context, this, JsonSerializer()))

    /**
     * Unlike the other callbacks here, this one is built without a JsonSerializer.
     */
    fun loadRecommendCoupon(context: Context, cid: Int, location: String?) =
        model.getRecommendCoupon(context, cid, location, RecommendCouponCallback(context, this))

    /**
     * The page number is passed through unchanged; nothing here tracks which page was loaded last.
     */
    fun loadRecommendProducts(context: Context, ppid: String?, page: Int) =
        model.getGuessYouLike(context, ppid, page, GuessYouLikeCallback(context, this, JsonSerializer()))

    fun rushSale(context: Context, qid: String?, jiujiServices: String?) =
        model.rushSale(context, qid, jiujiServices, MessageStringCallback(context, this, JsonSerializer()))

    /** Takes the recommended coupon (its ruleCode from CouponPopupHelper). */
    fun receiveCoupon(context: Context, ruleCode: String?) =
        ApiRequest().getCouponCode(context, ruleCode, SimpleStringCallback(context, this, JsonSerializer()))

    /**
     * The coupon id goes to the callback as well as to the request, so the callback holds the id
     * its reply belongs to.
     */
    fun exchangePointsCoupon(context: Context, id: Int) =
        ApiRequest().exchangeCoupon(context, id, IdMessageCallback(context, this, id, JsonSerializer()))

    /**
     * Customer service info is requested per ppid; the reply is handled by its own callback.
     */
    fun loadCustomerService(context: Context, ppid: String?) =
        model.getCustomerService(context, ppid, StringDataCallback(context, this, JsonSerializer()))

    /**
     * The callback gets no reference to this view model, so the views-count reply reaches none of
     * its data holders.
     */
    fun countView(context: Context, ppriceid: String?, shopId: String?) =
        model.getProductViews(context, ppriceid, shopId, BrowseRecordCallback(context, JsonSerializer()))
}
