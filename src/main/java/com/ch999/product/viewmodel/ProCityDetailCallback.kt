/*
 * Forwards city-detail results for the product detail view model into proCityDetailLiveData:
 * cached entities are posted as success flagged true, network ones flagged false, and errors as
 * fail data with the exception message.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.ProCityDetailEntity
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

/**
 *
 *@description 商品城市详情数据
 */
class ProCityDetailCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    httpCallback: HttpCallback<*>
) : ActivityJsonCallback<ProCityDetailEntity>(context,httpCallback) {


    override fun onCache(o: Any?, s: String?, id: Int) {
        // Skips cached data, including the base handling, when the view model is not active.
        if(!viewModel.isActive) return
        super.onCache(o, s, id)
        // A null cache entry posts nothing.
        o?:return
        viewModel.proCityDetailLiveData.value = BaseObserverData.obtainSuccData(o as ProCityDetailEntity, true)

    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.proCityDetailLiveData.value = BaseObserverData.obtainFailData(e.message)

    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        viewModel.proCityDetailLiveData.value = BaseObserverData.obtainSuccData(response as ProCityDetailEntity, false)

    }

}
