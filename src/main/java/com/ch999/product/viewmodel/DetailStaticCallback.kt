/*
 * Publishes static product detail data to detailStaticLiveData, both from cache and from the
 * network. The second argument of obtainSuccData marks the source: true for cache and false for
 * network.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.DetailStaticEntity
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

class DetailStaticCallback(
    context: Context,
    val viewModel: ProductDetailFragmentViewModel,
    callback: HttpCallback<*>
) : ActivityJsonCallback<DetailStaticEntity>(context, callback) {

    override fun onCache(o: Any?, s: String?, id: Int) {
        // The liveness check runs before super.onCache, so a dead view model gets nothing from the
        // cache.
        if (!viewModel.isAlive()) return
        super.onCache(o, s, id)
        // A null cache entry posts nothing, so observers only see the later network result or
        // error.
        if (o == null) return
        viewModel.detailStaticLiveData().value = BaseObserverData.obtainSuccData(o as DetailStaticEntity, true)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.detailStaticLiveData().value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        viewModel.detailStaticLiveData().value = BaseObserverData.obtainSuccData(response as DetailStaticEntity, false)
    }

}
