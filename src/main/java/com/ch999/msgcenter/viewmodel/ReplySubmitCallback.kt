/*
 * Reports a reply submission's outcome through the view model's reply result, which is separate
 * from the handle result used by the other callbacks.
 */
package com.ch999.msgcenter.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

/**
 * 提交回复的Callback
 */
class ReplySubmitCallback(context: Context, viewModel: ReceivedMessageListViewModel, callback: HttpCallback<*>) : ActivityJsonCallback<String>(context, callback) {
    private val viewModel = viewModel

    override fun onError(call: Call, e: Exception, id: Int) {
        // The exception's message can be null, so the failure may carry no text.
        viewModel.getReplyResult().value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The response body is not read; success always posts the fixed confirmation text.
        viewModel.getReplyResult().value = BaseObserverData.obtainSuccData("回复成功~")
    }
}
