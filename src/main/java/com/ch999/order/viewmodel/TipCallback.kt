/*
 * Reports a tip request's outcome to tipResultLiveData as a success Result or as a failure Result
 * holding the exception.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonResponseCallback
import okhttp3.Call

class TipCallback(
    context: Context,
    private val viewModel: StaffHomeViewModel
) : JsonResponseCallback<String>(context) {

    override fun onSucc(response: String, extra: String?, extraMsg: String?, id: Int) {
        // The response body is ignored, so observers always receive this fixed thank-you message.
        viewModel.tipResultLiveData.value = Result.success("感谢您，打赏成功！")
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.tipResultLiveData.value = Result.failure(e)
    }

}
