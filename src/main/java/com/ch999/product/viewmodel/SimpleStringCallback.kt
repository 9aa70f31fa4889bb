/*
 * Feeds simpleStringData with one BaseObserverData per request: success data on success, the
 * exception message on failure.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

internal class SimpleStringCallback(
    context: Context,
    private val viewModel: ProductDetailActivityViewModel,
    callback: HttpCallback<*>
) : ActivityJsonCallback<String?>(context, callback) {
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The published success data is the extra argument, not the response body, which is
        // ignored. A null extra gives null success data.
        viewModel.simpleStringData().value = BaseObserverData.obtainSuccData(extra)
    }

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.simpleStringData().value = BaseObserverData.obtainFailData(e.message)
    }
}
