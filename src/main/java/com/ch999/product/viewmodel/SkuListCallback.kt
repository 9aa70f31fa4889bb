/*
 * Posts the product SKU list to skuListLiveData, wrapping the list on success or the exception
 * message on error.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

class SkuListCallback(
    context: Context,
    val viewModel: ProductDetailFragmentViewModel,
    callback: HttpCallback<*>
) : ActivityJsonCallback<List<ProductSkusBean?>>(context, callback) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.skuListLiveData().value = BaseObserverData.obtainFailData(e.message)
    }

    /**
     * The base type allows null elements, but the cast to a non-null element list is unchecked and
     * is not verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.skuListLiveData().value = BaseObserverData.obtainSuccData(response as List<ProductSkusBean>)
    }
}
