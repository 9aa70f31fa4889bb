/*
 * Passes the store list for the product detail fragment to shopListLiveData, wrapping a
 * ShopListData as success data or the error's message as fail data.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.ShopListData
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

/**
 *
 *@description 商品详情(ProductDetailFragment)的门店列表
 */
class ShopListCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    httpCallback: HttpCallback<*>
) : ActivityJsonCallback<ShopListData>(context,httpCallback) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.shopListLiveData.value = BaseObserverData.obtainFailData(e.message)

    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The response arrives as Any and is cast to ShopListData; any other type throws
        // ClassCastException here.
        viewModel.shopListLiveData.value = BaseObserverData.obtainSuccData(response as ShopListData)

    }
}
