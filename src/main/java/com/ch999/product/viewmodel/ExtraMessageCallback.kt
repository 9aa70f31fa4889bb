/*
 * Reports an extra-message request to the view model. On success it stores the returned extra as
 * skuId and publishes the string with that extra attached; on failure it publishes the error
 * message.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

internal class ExtraMessageCallback(
    context: Context,
    private val viewModel: ProductDetailActivityViewModel,
    callback: HttpCallback<*>
) : ActivityJsonCallback<String>(context, callback) {
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // skuId is set before the data is published, so observers of extraMessageData already see
        // the new skuId.
        viewModel.skuId = extra
        viewModel.extraMessageData().value =
            BaseObserverData.obtainSuccMsg(response as String).apply { setExtra(extra) }
    }

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.extraMessageData().value =
            BaseObserverData.obtainFailData<String?>(e.message).apply { setExtra(extraData) }
    }
}
