/*
 * Publishes a string request's outcome to stringData, as success data holding the response or as
 * failure data holding the exception message.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

internal class StringDataCallback(
    context: Context,
    private val viewModel: ProductDetailActivityViewModel,
    callback: HttpCallback<*>
) : ActivityJsonCallback<String>(context, callback) {
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // toString converts the response without a cast, so a response of any type is accepted.
        viewModel.stringData().value = BaseObserverData.obtainSuccData(response.toString())
    }

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.stringData().value = BaseObserverData.obtainFailData(e.message)
    }
}
