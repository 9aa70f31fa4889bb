/*
 * Writes the result of a request to getDataWithArgsResult() on ProductDetailFragmentViewModel,
 * along with a string and an int fixed at construction. On failure only the exception message is
 * stored, and the extra arguments are dropped.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class DataWithArgsCallback(
    context: Context?, private val viewModel: ProductDetailFragmentViewModel,
    private val stringArg: String?,
    private val intArg: Int,
    callback: HttpCallback<*>?
) :
    ActivityJsonCallback<String?>(context, callback) {
    override fun onError(call: Call, exper: Exception, id: Int) {
        viewModel.apply {
            getDataWithArgsResult().value =
                BaseObserverData.obtainFailData<Void?>(exper.message)
        }
    }

    /**
     * The raw data string and msg are stored with stringArg and intArg, in that order; resultBean
     * is not used.
     */
    override fun onSucc(resultBean: Any, data: String?, msg: String?, id: Int) {
        viewModel.apply {
            getDataWithArgsResult().value = BaseObserverData.obtainSuccData(
                data,
                msg,
                stringArg,
                intArg
            )
        }
    }
}
