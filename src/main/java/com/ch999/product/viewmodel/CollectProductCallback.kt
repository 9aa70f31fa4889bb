/*
 * Reports the result of a collect request on the view model's collectResult. An error posts fail
 * data with the exception message. A success casts the response to ProductCollectResultBean, sets
 * on it the pid this callback was built with, and posts it with the extra message as msg.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.ProductCollectResultBean
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

class CollectProductCallback(context: Context, private val model: ProductWaterWallViewModel, private val collectPid: String?, callback: HttpCallback<*>) : ActivityJsonCallback<ProductCollectResultBean>(context, callback) {
    override fun onError(call: Call, e: Exception, id: Int) {
        model.collectResult.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        val bean = response as ProductCollectResultBean
        // collectPid may be null and is copied as is.
        bean.localPPid = collectPid
        val succData = BaseObserverData.obtainSuccData(bean)
        succData.msg = extraMsg
        model.collectResult.value = succData
    }
}
