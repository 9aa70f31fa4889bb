/*
 * Turns the outcome of an add-to-cart request into BaseObserverData posted on the view model's
 * cartResult, which observers read for both outcomes. A failure carries the exception message and
 * this callback's extra data. A success first saves the cart pid through the view model, then
 * posts the response string.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.ProductWaterFallBean
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

class CartResultCallback(
    private val context: Context,
    private val model: ProductWaterWallViewModel,
    private val bean: ProductWaterFallBean,
    callback: HttpCallback<*>
) : ActivityJsonCallback<String>(context, callback) {
    override fun onError(call: Call, e: Exception, id: Int) {
        val errorData = BaseObserverData.obtainFailData<Pair<String, String>>(e.message)
        errorData.extra = getExtraData()
        model.cartResult.value = errorData
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // This runs before the post, so the pid is already saved when observers of cartResult are
        // notified.
        ProductWaterWallViewModel.saveCartPid(model, context, extra)
        // Second value tells which cart the product went to
        val succData =
            BaseObserverData.obtainSuccData(Pair(response as String, if (bean.isDajiangProduct) "daJiang" else "cart"))
        succData.extra = extra
        model.cartResult.value = succData
    }
}
