/*
 * Handles the response to submitting an evaluation. On success it records the submit time,
 * notifies the view model, then publishes a success result with a message. On failure it publishes
 * a fail result carrying the exception message.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.order.model.bean.EvaluateResultBean
import config.AppPrefs
import okhttp3.Call

/**
 * 提交评价结果回调
 */
class EvaluateResultCallback(
    private val context: Context,
    private val model: MyOrderEvaluateViewModel
) : JsonResponseCallback<EvaluateResultBean>(context) {

    override fun onSucc(response: EvaluateResultBean, extra: String?, extraMsg: String?, id: Int) {
        // Stores the current epoch milliseconds under "TimeLastCommentProduct" before the view
        // model is notified.
        AppPrefs.putLong("TimeLastCommentProduct", System.currentTimeMillis())
        model.onEvaluateSuccess(context)
        model.evaluateResultLiveData.value =
            BaseObserverData
                .obtainSuccData(response).apply {
                    // A null or empty server message falls back to the default success text.
                    msg = if (extraMsg.isNullOrEmpty()) "提交成功" else extraMsg
                }
    }


    override fun onError(call: Call, e: Exception, id: Int) {
        model.evaluateResultLiveData.value = BaseObserverData.obtainFailData(e.message)
    }
}
