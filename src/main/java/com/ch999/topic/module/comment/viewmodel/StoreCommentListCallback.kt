/*
 * Turns a store comment list request's outcome into a Result posted to the view model's
 * listLiveData. Success wraps the parsed data and errors wrap the exception, so observers handle
 * both through one value.
 */
package com.ch999.topic.module.comment.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.topic.module.comment.model.data.StoreCommentListData
import okhttp3.Call

class StoreCommentListCallback(context: Context?, private val model: StoreCommentViewModel) :
    JsonResponseCallback<StoreCommentListData>(context) {
    override fun onSucc(response: StoreCommentListData, extra: String?, extraMsg: String?, id: Int) {
        model.listLiveData.value = Result.success(response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        model.listLiveData.value = Result.failure(e)
    }
}
