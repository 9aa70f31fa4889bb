/*
 * Posts the product live address to liveAddressLiveData. Success wraps the response and error
 * wraps the exception message.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.ProductLiveAddress
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

class LiveAddressCallback(
    context: Context,
    val viewModel: ProductDetailFragmentViewModel,
    callback: HttpCallback<*>
) : ActivityJsonCallback<ProductLiveAddress>(context, callback) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.liveAddressLiveData().value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // Unlike the detail callbacks, no cache or source flag is involved here.
        viewModel.liveAddressLiveData().value = BaseObserverData.obtainSuccData(response as ProductLiveAddress)
    }
}
