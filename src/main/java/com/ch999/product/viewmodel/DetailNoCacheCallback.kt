/*
 * Routes the no-cache product detail response into ProductDetailFragmentViewModel. Cached and
 * network results both go through handleDetailNoCache with the product id and a flag that is true
 * for cache and false for network, while failures are posted directly to detailNoCacheLiveData.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.DetailNoCacheEntity
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

class DetailNoCacheCallback(
    context: Context,
    val viewModel: ProductDetailFragmentViewModel,
    val productId: String,
    callback: HttpCallback<*>
) : ActivityJsonCallback<DetailNoCacheEntity>(
    context,
    callback
) {

    override fun onCache(o: Any?, s: String?, id: Int) {
        // Cached data is dropped without reaching the base class once the view model is no longer
        // alive.
        if (!viewModel.isAlive()) return
        super.onCache(o, s, id)
        if (o == null) return
        viewModel.handleDetailNoCache(productId, o as DetailNoCacheEntity, true)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        // When requestCode is 0, the failure carries an empty message instead of the exception
        // text.
        viewModel.detailNoCacheLiveData().value =
            BaseObserverData.obtainFailData(if (requestCode == 0) "" else e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.handleDetailNoCache(productId, response as DetailNoCacheEntity, false)
    }

}
