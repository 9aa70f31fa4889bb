/*
 * Forwards a request's outcome to the view model's handle result, posting the given message as
 * success whether the request fails or succeeds, so observers react the same way either way.
 */
package com.ch999.msgcenter.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

/**
 * 透传Callback，成功与失败都回传message
 */
class PassThroughCallback(context: Context, viewModel: ReceivedMessageListViewModel, private val message: String?, callback: HttpCallback<*>) : ActivityJsonCallback<String>(context, callback) {
    private val viewModel = viewModel

    /**
     * The exception is ignored, and a null message is passed through unchanged.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.getHandleResult().value = BaseObserverData.obtainSuccData(message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.getHandleResult().value = BaseObserverData.obtainSuccData(message)
    }
}
