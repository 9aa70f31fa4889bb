package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

/**
 * Reports the add-to-cart outcome through addToCartResult. The response body is ignored, so
 * success always posts the same fixed message.
 */
class AddToCartCallback(context: Context, private val model: ProductWaterWallViewModel, callback: HttpCallback) : ActivityJsonCallback<String>(context, callback) {
    override fun onError(call: Call, e: Exception, id: Int) {
        model.addToCartResult.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        model.addToCartResult.value = BaseObserverData.obtainSuccMsg("加入购物车成功")
    }
}
