/*
 * Publishes a request's outcome to the view model's handle result, the same slot
 * PassThroughCallback writes to, but a failure here is posted as failure with the exception's
 * message.
 */
package com.ch999.msgcenter.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

/**
 * 请求结果的Callback，成功时回传message
 */
class ResultCallback(context: Context, viewModel: ReceivedMessageListViewModel, private val message: String, callback: HttpCallback<*>) : ActivityJsonCallback<String>(context, callback) {
    private val viewModel = viewModel

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.getHandleResult().value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // Success posts the caller's non-null message, not anything taken from the response.
        viewModel.getHandleResult().value = BaseObserverData.obtainSuccData(message)
    }
}
