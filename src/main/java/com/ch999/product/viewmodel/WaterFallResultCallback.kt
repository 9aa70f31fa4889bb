/*
 * Delivers one page of waterfall products to the view model. On success, the returned current page
 * is stored through setCurrentPage, and then only the records list is posted to waterFallResult.
 * On error, fail data with the exception message is posted instead.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.ProductWaterFallResult
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

class WaterFallResultCallback(context: Context, private val model: ProductWaterWallViewModel, callback: HttpCallback<*>) : ActivityJsonCallback<ProductWaterFallResult>(context, callback) {
    override fun onError(call: Call, e: Exception, id: Int) {
        model.waterFallResult.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        val data = response as ProductWaterFallResult
        // The page is stored before the post, so it is already updated when observers fire.
        ProductWaterWallViewModel.setCurrentPage(model, data.current)
        model.waterFallResult.value = BaseObserverData.obtainSuccData(data.records)
    }
}
