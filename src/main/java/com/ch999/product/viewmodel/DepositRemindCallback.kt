/*
 * Publishes the outcome of a deposit reminder request to the view model's depositRemindData as a
 * BaseObserverData value: the parsed bean on success, the exception message on failure.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.DepositRemindBean
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

internal class DepositRemindCallback(
    context: Context,
    private val viewModel: ProductDetailActivityViewModel,
    callback: HttpCallback<*>
) : ActivityJsonCallback<DepositRemindBean>(context, callback) {
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The response is cast to DepositRemindBean, so a response of any other type throws
        // ClassCastException here.
        viewModel.depositRemindData().value = BaseObserverData.obtainSuccData(response as DepositRemindBean)
    }

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.depositRemindData().value = BaseObserverData.obtainFailData(e.message)
    }
}
