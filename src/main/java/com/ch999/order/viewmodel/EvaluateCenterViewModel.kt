/*
 * View model for the evaluation center that loads a tab's orders and the recommended products page
 * by page and deletes orders, publishing each reply through its own LiveData. The page counters
 * are set by the caller, not by the loads, so paging depends on the screen reporting which page it
 * has shown.
 */
package com.ch999.order.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.model.UserCenterRecommendBean
import com.ch999.jiujibase.request.ApiRequest
import com.ch999.order.model.bean.NewMyOrderData
import com.ch999.order.model.request.OrderActionRequest
import com.ch999.order.model.request.OrderListRequest
import com.scorpio.baselib.http.callback.HttpCallback

/**
 * 评价中心: the orders of a tab page by page, recommended products page by page, and deleting an order.
 */
class EvaluateCenterViewModel : ViewModel() {

    private val orderListResult = MutableLiveData<BaseObserverData<NewMyOrderData>>()
    private val recommendResult = MutableLiveData<BaseObserverData<UserCenterRecommendBean>>()
    private val messageResult = MutableLiveData<BaseObserverData<String>>()
    /**
     * Changed only by setCurrentPage; loadOrderList does not advance it.
     */
    private var currentPage = 0
    private var recommendPage = 0

    fun orderListResult() = orderListResult

    fun recommendResult() = recommendResult

    fun messageResult() = messageResult

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    /** The first page when refreshing, else the page after the current one. */
    fun loadOrderList(context: Context, tabs: Int, refresh: Boolean) {
        // With currentPage 2, refresh false asks for page 3, and refresh true asks for page 1
        // whatever currentPage is.
        val page = if (refresh) 1 else currentPage + 1
        OrderListRequest().getEvaluateCenterList(
            context, tabs, page, PAGE_SIZE, OrderListCallback(context, this, HttpCallback<Any>())
        )
    }

    fun recordRecommend(position: Int) {
        recommendPage = position
    }

    /** The next page of recommended products. */
    fun loadRecommend(context: Context) {
        // After recordRecommend(4) this asks for page 5; the page number is also handed to the
        // callback.
        val page = recommendPage + 1
        ApiRequest().getMemberRecommendProducts(context, page, RecommendCallback(context, this, page))
    }

    fun deleteOrder(context: Context, orderId: String, business: String) {
        // The repair type is passed as null.
        OrderActionRequest().deleteOrder(context, orderId, business, null, MessageCallback(context, this, HttpCallback<Any>()))
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
