package com.ch999.product.compare.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.model.repository.ProductCompareRepository

/**
 * The default repository lets this be created without a factory.
 */
class ProductCompareViewModel(
    private val repository: ProductCompareRepository = ProductCompareRepository(),
) : ViewModel() {

    var compareProductList = MutableLiveData<List<ProductCompareSourceData>>()
    var compareDataList = MutableLiveData<List<ProductCompareData>>()
    var addProduct = MutableLiveData<Boolean>()
    var showGroupParams = MutableLiveData<String>()
    var delProduct = MutableLiveData<String>()

    /**
     * Read by every branch of loadProductList, so set it before loading a list.
     */
    var cid = ""

    /** Products picked for comparison, shared by the picker lists. */
    val selectedList = mutableListOf<ProductCompareSourceData>()

    private val filterData = MutableLiveData<Boolean>()
    private val scrollData = MutableLiveData<String>()
    private val updateEvent = MutableLiveData<Int>()

    fun getCompareListData() = compareDataList

    /** "Differences only", shared by both compare views. */
    fun getFilterData() = filterData

    /** The parameter group the full compare view scrolls to. */
    fun getScrollData() = scrollData

    /** Set when the picked products change. */
    fun getUpdateEvent() = updateEvent

    /** A group tapped in the comprehensive view. */
    fun getAdapterEvent() = showGroupParams

    suspend fun loadCompareData(ids: String) = repository.getCompareData(ids)

    /**
     * Types outside 0..4 fall back to the hot-selling list. params is read only by recent browsing
     * (2) and manual search (4); the other types ignore it.
     */
    suspend fun loadProductList(type: Int, params: HashMap<String, Any?>) =
        when (type) {
            //热销商品
            0 -> {
                repository.getHotProductList(cid)
            }
            //最近对比
            1 -> {
                repository.getCompareHistoryProductList(cid)
            }
            //最近浏览
            2 -> {
                repository.getReviewProductList(params, cid)
            }
            //购物车商品
            3 -> {
                repository.getCartProductList(cid)
            }
            //手动搜索
            4 -> {
                repository.searchProductList(params, cid)
            }
            else -> repository.getHotProductList(cid)
        }
}
