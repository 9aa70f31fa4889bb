/*
 * Publishes the evaluation submit outcome to the view model as a Result that holds either display
 * text or the exception. The String response body is never read.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonResponseCallback
import okhttp3.Call

/**
 * 提交结果的 Callback
 *
 * 成功时优先使用服务端返回的 extraMsg，否则提示"提交成功"
 */
class SubmitEvaluateCallback(
    context: Context?,
    private val viewModel: EvaluateBeyond5StarViewModel
) : JsonResponseCallback<String>(context) {

    override fun onSucc(response: String, extra: String?, extraMsg: String?, id: Int) {
        // An extraMsg that is null or "" falls back to the fixed text, and any other value is
        // shown as given.
        viewModel.submitResult().value = Result.success(if (extraMsg.isNullOrEmpty()) "提交成功" else extraMsg)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.submitResult().value = Result.failure(e)
    }
}
