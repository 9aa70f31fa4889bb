package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class MessageCallback(
    context: Context?, private val viewModel: EvaluateCenterViewModel, callback: HttpCallback?
) : ActivityJsonCallback<String?>(context, callback) {

    override fun onError(call: Call, e: Exception, id: Int) {
        // Only the exception message is passed on, and it may be null.
        viewModel.messageResult().value = BaseObserverData.obtainFailData(e.message)
    }

    /**
     * response is never read; the success message is extraMsg, which may be null.
     */
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.messageResult().value = BaseObserverData.obtainSuccMsg(extraMsg)
    }
}
