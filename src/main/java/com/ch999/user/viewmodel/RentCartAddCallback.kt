/*
 * Handles the response of a rent cart add. It takes only a context, with no forwarding
 * HttpCallback, and extends JsonResponseCallback, so onSucc receives the body already typed as
 * String.
 */
package com.ch999.user.viewmodel

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.JsonResponseCallback
import okhttp3.Call

/**
 * Writes model.cartAddData like CartAddCallback, but the error is logged through LogUtils.
 */
class RentCartAddCallback(context: Context, private val model: CollectionsOrHistoriesViewModel) :
        JsonResponseCallback<String>(context) {

    override fun onError(call: Call, e: Exception, i: Int) {
        LogUtils.e(e)
        model.cartAddData.setValue(BaseObserverData.obtainFailData(e.message))
    }

    override fun onSucc(data: String, extra: String?, msg: String?, id: Int) {
        // The returned String is discarded; success is signalled only as true.
        model.cartAddData.setValue(BaseObserverData.obtainSuccData(true))
    }
}
