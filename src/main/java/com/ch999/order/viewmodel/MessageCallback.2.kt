package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonResponseCallback
import okhttp3.Call

class MessageCallback(
    context: Context,
    private val viewModel: StaffHomeViewModel
) : JsonResponseCallback<Boolean>(context) {

    // The result is the server's message, not the Boolean body
    override fun onSucc(response: Boolean, extra: String?, extraMsg: String?, id: Int) {
        // A missing server message still counts as success and is posted as an empty string
        // instead of null.
        viewModel.messageLiveData.value = Result.success(extraMsg ?: "")
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.messageLiveData.value = Result.failure(e)
    }

}
