/*
 * Publishes the outcome of a request to the view model's idMessageData. Both success and failure
 * are tagged with the requestId given at construction, not with the id the callback receives, so
 * observers can tell which request answered.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

internal class IdMessageCallback(
    context: Context,
    private val viewModel: ProductDetailActivityViewModel,
    private val requestId: Int,
    callback: HttpCallback<*>
) : ActivityJsonCallback<String>(context, callback) {
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.idMessageData().value =
            BaseObserverData.obtainSuccMsg(response as String).apply {
                // On success the extra, the extra message and the raw response string are all
                // copied onto the published value.
                setExtra(extra)
                setMsg(extraMsg)
                setId(requestId)
                setData(response)
            }
    }

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.idMessageData().value =
            BaseObserverData.obtainFailData<String?>(e.message).apply {
                // the fail data keeps the extra it was created with
                setExtra(getExtra())
                setId(requestId)
            }
    }
}
