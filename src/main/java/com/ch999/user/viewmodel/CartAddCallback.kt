/*
 * Reports the outcome of an add-to-cart request to the view model: a failure carrying the
 * exception message, or a success flag of true. The response body is typed as String, but it is
 * never read.
 */
package com.ch999.user.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

/**
 * Feeds model.cartAddData, which RentCartAddCallback also writes, so observers cannot tell which
 * request finished.
 */
class CartAddCallback(context: Context, private val model: CollectionsOrHistoriesViewModel, f: HttpCallback<*>?) :
        ActivityJsonCallback<String?>(context, f) {
    override fun onError(call: Call, e: Exception, i: Int) {
        e.printStackTrace()
        // The message can be null, and it is passed to the fail wrapper unchecked.
        model.cartAddData.setValue(BaseObserverData.obtainFailData(e.message))
    }

    override fun onSucc(resultObject: Any, extra: String?, msg: String?, id: Int) {
        model.cartAddData.setValue(BaseObserverData.obtainSuccData(true))
    }
}
