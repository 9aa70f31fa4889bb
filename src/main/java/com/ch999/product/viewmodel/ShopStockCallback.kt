/*
 * Sends the per-store stock list for a product to shopStockLiveData, as success data with the list
 * or fail data with the exception message.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.DetailNoCacheEntity
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

/**
 *
 *@description 商品详情(ProductDetailFragment)获取门店信息
 */
class ShopStockCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    httpCallback: HttpCallback<*>
) : ActivityJsonCallback<List<DetailNoCacheEntity.ShopStockBean.ShopListBean>>(context,httpCallback){

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.shopStockLiveData.value = BaseObserverData.obtainFailData(e.message)
        
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        // The Any response is cast to a MutableList of ShopListBean; the element type is erased at
        // runtime, so only the list itself is checked here.
        viewModel.shopStockLiveData.value = BaseObserverData.obtainSuccData(response as MutableList<DetailNoCacheEntity.ShopStockBean.ShopListBean>?)
    }
}
