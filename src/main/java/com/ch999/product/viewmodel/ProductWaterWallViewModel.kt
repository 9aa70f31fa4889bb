/*
 * Loads the waterfall product pages shown under the detail page and adds their products to the
 * cart or the favourites. Each reply is exposed through a public LiveData. Every request hands its
 * callback this view model. currentPage and cartPid have private setters and change only through
 * the companion's saveCartPid and setCurrentPage, which are JvmStatic so Java code can call them.
 */
package com.ch999.product.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.request.ApiRequest
import com.ch999.product.data.ProductCollectResultBean
import com.ch999.product.data.ProductWaterFallBean
import com.ch999.product.model.ProductDetailModel
import com.scorpio.baselib.http.callback.JsonSerializer

/**
 * The waterfall list under the detail page: its pages, adding its products to the cart and to
 * the favourites.
 */
class ProductWaterWallViewModel : ViewModel() {

    private val model = ProductDetailModel()

    /** The page last loaded, 0 before the first. */
    var currentPage = 0
        private set

    /** The cart reply of the last product added, kept for the cart badge. */
    var cartPid: String? = null
        private set

    val waterFallResult = MutableLiveData<BaseObserverData<List<ProductWaterFallBean>>>()
    val addToCartResult = MutableLiveData<BaseObserverData<String>>()
    val cartResult = MutableLiveData<BaseObserverData<Pair<String, String>>>()
    val collectResult = MutableLiveData<BaseObserverData<ProductCollectResultBean>>()

    /**
     * Requests currentPage + 1 without advancing currentPage. For example, after
     * setCurrentPage(model, 2) it requests page 3, and calling it again before another
     * setCurrentPage requests page 3 again.
     */
    fun loadNextPage(context: Context, ppid: String) =
        model.getWaterfallProducts(context, ppid, currentPage + 1, WaterFallResultCallback(context, this, JsonSerializer()))

    fun addToCart(context: Context, ppid: Int, count: Int) =
        ApiRequest().addToTmpBasket(context, ppid, count, WaterWallAddToCartCallback(context, this, JsonSerializer()))

    /**
     * This overload always adds a count of 1 and hands the bean to the callback, unlike the one
     * above, which takes a count.
     */
    fun addToCart(context: Context, bean: ProductWaterFallBean, ppid: Int) =
        ApiRequest().addToTmpBasket(context, ppid, 1, CartResultCallback(context, this, bean, JsonSerializer()))

    /**
     * ppid goes to the callback as well as to the request.
     */
    fun collect(context: Context, ppid: String?) =
        model.collectGoods(context, ppid, CollectProductCallback(context, this, ppid, JsonSerializer()))

    companion object {
        @JvmStatic
        fun saveCartPid(model: ProductWaterWallViewModel, context: Context, pid: String?) {
            // context is not used; only pid is stored.
            model.cartPid = pid
        }

        @JvmStatic
        fun setCurrentPage(model: ProductWaterWallViewModel, page: Int) {
            model.currentPage = page
        }
    }
}
