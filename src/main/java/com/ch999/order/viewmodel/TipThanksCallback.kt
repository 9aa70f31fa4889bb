/*
 * Reports the outcome of a tip request to the view model. Success posts a fixed thank-you message
 * whatever the response body holds, while an error posts a failure wrapping the exception.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonResponseCallback
import okhttp3.Call

/**
 * 小费打赏成功/失败回调
 */
class TipThanksCallback(
    context: Context,
    val model: MyOrderEvaluateViewModel
) : JsonResponseCallback<String>(context) {

    override fun onSucc(response: String, extra: String?, extraMsg: String?, id: Int) {
        model.tipLiveData.value = Result.success("感谢您，打赏成功！")
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        model.tipLiveData.value = Result.failure(e)
    }
}
