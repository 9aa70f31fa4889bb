/*
 * Passes a fetched upload token to the view model to be saved.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.upload.library.UploadTokenBean
import okhttp3.Call

/**
 * 获取上传TOKEN回调
 */
class UploadTokenCallback(
    context: Context,
    private val model: MyOrderEvaluateViewModel
) : JsonResponseCallback<UploadTokenBean>(context) {

    override fun onSucc(response: UploadTokenBean, extra: String?, extraMsg: String?, id: Int) {
        // An empty token is dropped without saving, and the error handler below does nothing, so
        // in both cases saveUploadToken is never called.
        if (response.token.length > 0) {
            model.saveUploadToken(response)
        }
    }

    override fun onError(call: Call, e: Exception, id: Int) {
    }
}
