/*
 * Reports the reward outcome to the view model as a Result. Success always carries the same fixed
 * thank-you text, whatever the body holds. Failure carries the exception itself.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonResponseCallback
import okhttp3.Call

/**
 * 打赏结果的 Callback
 */
class RewardCallback(
    context: Context?,
    private val viewModel: EvaluateBeyond5StarViewModel
) : JsonResponseCallback<String>(context) {

    override fun onSucc(response: String, extra: String?, extraMsg: String?, id: Int) {
        viewModel.rewardResult().value = Result.success("感谢您，打赏成功！")
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.rewardResult().value = Result.failure(e)
    }
}
