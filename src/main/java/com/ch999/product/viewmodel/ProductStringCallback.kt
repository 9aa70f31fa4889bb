/*
 * Delivers a product detail request whose body is a plain String to the view model's
 * productStringLiveData, wrapping the text as success data or the exception message as fail data.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.JsonResponseCallback
import okhttp3.Call

/**
 *
 *@description 商品详情,有返回为String类型
 */
class ProductStringCallback(
    context:Context,
    private val viewModel: ProductDetailFragmentViewModel
) : JsonResponseCallback<String>(context) {

    override fun onSucc(response: String, extra: String?, extraMsg: String?, id: Int) {
        viewModel.productStringLiveData.value = BaseObserverData.obtainSuccData(response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.productStringLiveData.value = BaseObserverData.obtainFailData(e.message)
    }
}
