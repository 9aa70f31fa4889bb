/*
 * Delivers a page of the evaluate-center order list to the view model. On success it casts the
 * untyped response, records its page number and then publishes the data. On failure it publishes
 * only the exception's message.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.order.model.bean.NewMyOrderData
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class OrderListCallback(
    context: Context?, private val viewModel: EvaluateCenterViewModel, callback: HttpCallback<*>?
) : ActivityJsonCallback<NewMyOrderData>(context, callback) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.orderListResult().value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The cast throws ClassCastException if the body is anything other than NewMyOrderData.
        val data = response as NewMyOrderData
        // The page is stored before the result is published, so code that reacts to the new value
        // already sees the updated page.
        viewModel.setCurrentPage(data.currentPage)
        viewModel.orderListResult().value = BaseObserverData.obtainSuccData(data)
    }
}
