/*
 * Turns the result of an add-to-cart request into a BaseObserverData value on a view model. A
 * failure carries the exception message, and a success carries a fixed message with no payload.
 * The two classes do the same job for two screens: one writes through getAddCartData() on
 * ProductDetailFragmentViewModel, and the other writes to addToCartResult on
 * ProductWaterWallViewModel.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class AddToCartCallback(
    context: Context?, private val viewModel: ProductDetailFragmentViewModel,
    callback: HttpCallback<*>?
) :
    ActivityJsonCallback<String>(context, callback) {
    override fun onError(call: Call, exper: Exception, id: Int) {
        viewModel.apply {
            getAddCartData().value = BaseObserverData.obtainFailData<Void?>(exper.message)
        }
    }

    /**
     * The parsed body, data and msg are ignored here, so every success reports the same fixed
     * message.
     */
    override fun onSucc(resultBean: Any, data: String?, msg: String?, id: Int) {
        viewModel.apply {
            getAddCartData().value = BaseObserverData.obtainSuccMsg("加入购物车成功")
        }
    }
}

class WaterWallAddToCartCallback(context: Context, private val model: ProductWaterWallViewModel, callback: HttpCallback<*>) : ActivityJsonCallback<String>(context, callback) {
    override fun onError(call: Call, e: Exception, id: Int) {
        model.addToCartResult.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        model.addToCartResult.value = BaseObserverData.obtainSuccMsg("加入购物车成功")
    }
}
