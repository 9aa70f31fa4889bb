/*
 * Turns the outcome of message requests into updates on view-model result holders. Each class
 * overrides the success and error hooks and writes one wrapped value per reply. The
 * evaluate-center variant wraps results in BaseObserverData, and the staff variant wraps them in a
 * Kotlin Result.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.jiujibase.util.JsonResponseCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class MessageCallback(
    context: Context?, private val viewModel: EvaluateCenterViewModel, callback: HttpCallback<*>?
) : ActivityJsonCallback<String?>(context, callback) {

    override fun onError(call: Call, e: Exception, id: Int) {
        // A failure carries only the exception's message text, not the exception itself.
        viewModel.messageResult().value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The response body is ignored, and only the server's extraMsg is forwarded.
        viewModel.messageResult().value = BaseObserverData.obtainSuccMsg(extraMsg)
    }
}

class StaffMessageCallback(
    context: Context,
    private val viewModel: StaffHomeViewModel
) : JsonResponseCallback<Boolean>(context) {

    // The result is the server's message, not the Boolean body
    override fun onSucc(response: Boolean, extra: String?, extraMsg: String?, id: Int) {
        viewModel.messageLiveData.value = Result.success(extraMsg ?: "")
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.messageLiveData.value = Result.failure(e)
    }

}
