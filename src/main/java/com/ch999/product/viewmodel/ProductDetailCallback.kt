/*
 * Delivers the main product detail entity to detailLiveData from cache, network or error. Cache
 * and network results are wrapped the same way, with no source flag, so observers cannot tell them
 * apart.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.ProductDetailDetailEntity
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

class ProductDetailCallback(
    context: Context,
    val viewModel: ProductDetailFragmentViewModel,
    callback: HttpCallback<*>?
) : ActivityJsonCallback<ProductDetailDetailEntity>(context, callback) {

    override fun onCache(o: Any?, s: String?, id: Int) {
        // Skip cached data if the view model has already ended, before the base class processes
        // it.
        if (!viewModel.isAlive()) return
        super.onCache(o, s, id)
        if (o == null) return
        viewModel.detailLiveData().value = BaseObserverData.obtainSuccData(o as ProductDetailDetailEntity)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.detailLiveData().value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.detailLiveData().value = BaseObserverData.obtainSuccData(response as ProductDetailDetailEntity)
    }
}
