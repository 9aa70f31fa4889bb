/*
 * Writes a request's outcome to getSuccDataWithArgsResult() on ProductDetailFragmentViewModel and
 * tags a success with a string and an int fixed at construction.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class SuccDataWithArgsCallback(
    context: Context?,
    private val viewModel: ProductDetailFragmentViewModel,
    private val stringArg: String?,
    private val intArg: Int,
    callback: HttpCallback<*>?
) : ActivityJsonCallback<String?>(context, callback) {
    override fun onError(call: Call, exper: Exception, id: Int) {
        viewModel.apply {
            // A failure keeps only the exception message; stringArg and intArg are not attached to
            // it.
            getSuccDataWithArgsResult().value = BaseObserverData.obtainFailData<Void?>(exper.message)
        }
    }

    override fun onSucc(resultBean: Any, data: String?, msg: String?, id: Int) {
        viewModel.apply {
            // data, msg, stringArg and intArg are passed to obtainSuccData in that order;
            // resultBean is ignored.
            getSuccDataWithArgsResult().value = BaseObserverData.obtainSuccData(
                data,
                msg,
                stringArg,
                intArg
            )
        }
    }
}
