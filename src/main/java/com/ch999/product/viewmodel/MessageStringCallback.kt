/*
 * Relays a message-string request to messageStringData. Unlike its siblings, it extends
 * ContextJsonCallback instead of ActivityJsonCallback.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ContextJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

internal class MessageStringCallback(
    context: Context,
    private val viewModel: ProductDetailActivityViewModel,
    callback: HttpCallback<*>
) : ContextJsonCallback<String>(context, callback) {
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // toString is used instead of a cast, so a response that is not a String is published as
        // its string form rather than throwing.
        viewModel.messageStringData().value = BaseObserverData.obtainSuccMsg(response.toString())
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.messageStringData().value = BaseObserverData.obtainFailData(e.message)
    }

}
