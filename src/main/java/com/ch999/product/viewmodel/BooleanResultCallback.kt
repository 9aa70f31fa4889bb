/*
 * Reports a yes/no answer from the server to ProductDetailFragmentViewModel as a Kotlin Result,
 * paired with the Int value given at construction.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class BooleanResultCallback(
    context: Context?, private val viewModel: ProductDetailFragmentViewModel,
    private val value: Int,
    callback: HttpCallback<*>?
) : ActivityJsonCallback<Boolean>(context, callback) {
    override fun onError(call: Call, exper: Exception, id: Int) {
        viewModel.apply {
            getBooleanResultData().value = Result.failure(exper)
        }
    }

    override fun onSucc(resultBean: Any, data: String?, msg: String?, id: Int) {
        viewModel.apply {
            // resultBean is cast to Boolean and becomes the pair's second element; for example,
            // value 3 with a true answer gives Pair(3, true).
            getBooleanResultData().value = Result.success(Pair(value, resultBean as Boolean))
        }
    }
}
