/*
 * Reports the result of a product collect request to collectResultData. It wraps the parsed
 * ProductCollectResultBean on success and the exception message on failure.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.ProductCollectResultBean
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

internal class ProductCollectCallback(
    context: Context,
    private val viewModel: ProductDetailActivityViewModel,
    callback: HttpCallback<*>
) : ActivityJsonCallback<ProductCollectResultBean>(context, callback) {
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The response's extra message is set as the value's message, so observers can show it
        // alongside the bean.
        viewModel.collectResultData().value =
            BaseObserverData.obtainSuccData(response as ProductCollectResultBean).apply { setMsg(extraMsg) }
    }

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.collectResultData().value =
            BaseObserverData.obtainFailData<ProductCollectResultBean?>(e.message)
    }
}
