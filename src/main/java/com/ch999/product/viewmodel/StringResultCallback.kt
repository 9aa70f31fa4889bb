/*
 * Stores a request's outcome in getMessageResultData() on ProductDetailFragmentViewModel as
 * BaseObserverData. Only text from the response is kept, never a parsed object.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class StringResultCallback(
    context: Context?, private val viewModel: ProductDetailFragmentViewModel,
    callback: HttpCallback<*>?
) :
    ActivityJsonCallback<String>(context, callback) {
    override fun onError(call: Call, exper: Exception, id: Int) {
        viewModel.apply {
            getMessageResultData().value =
                BaseObserverData.obtainFailData<Any?>(exper.message)
        }
    }

    override fun onSucc(resultBean: Any, data: String?, msg: String?, id: Int) {
        // Success stores msg, not data or resultBean, so observers see only the response message.
        viewModel.apply { getMessageResultData().value = BaseObserverData.obtainSuccData(msg) }
    }
}
