/*
 * Reports a request's outcome to getIntResultData() as a Kotlin Result. A failure wraps the
 * exception object itself, and a success wraps the Int passed at construction rather than anything
 * from the response.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class IntResultCallback(
    context: Context?, private val viewModel: ProductDetailFragmentViewModel,
    private val value: Int,
    callback: HttpCallback<*>?
) :
    ActivityJsonCallback<String>(context, callback) {
    override fun onError(call: Call, exper: Exception, id: Int) {
        viewModel.apply {
            getIntResultData().value = Result.failure(exper)
        }
    }

    override fun onSucc(resultBean: Any, data: String?, msg: String?, id: Int) {
        // For example, a callback built with value 2 yields Result.success(2) on any success.
        viewModel.apply { getIntResultData().value = Result.success(value) }
    }
}
