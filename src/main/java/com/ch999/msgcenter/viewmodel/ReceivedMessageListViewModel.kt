package com.ch999.msgcenter.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.scorpio.baselib.http.HttpHelper
import com.scorpio.baselib.http.callback.HttpCallback
import config.ApiConfig

/**
 * 收到的消息: replying to a received message, deleting it and marking it read; delete and read hand
 * back the id of the message they handled.
 */
class ReceivedMessageListViewModel : ViewModel() {

    private val handleResult = MutableLiveData<BaseObserverData<String>>()
    private val replyResult = MutableLiveData<BaseObserverData<String>>()

    fun getHandleResult(): MutableLiveData<BaseObserverData<String>> = handleResult

    fun getReplyResult(): MutableLiveData<BaseObserverData<String>> = replyResult

    fun reply(context: Context, messageId: String, content: String) {
        HttpHelper().post().url(ApiConfig.getBaseUrl() + "msgCenter/reply/v1")
            .tag(context)
            .addParam("id", messageId)
            .addParam("content", content)
            .build().execute(ReplySubmitCallback(context, this, HttpCallback<Any>()))
    }

    fun delete(context: Context, messageId: String) {
        HttpHelper().post().url(ApiConfig.getBaseUrl() + "msgCenter/delete/v1")
            .tag(context)
            .addParam("id", messageId)
            .build().execute(ResultCallback(context, this, messageId, HttpCallback<Any>()))
    }

    /** Marking read never reports a failure: the screen shows the message id either way. */
    fun markRead(context: Context, messageId: String) {
        HttpHelper().post().url(ApiConfig.getBaseUrl() + "msgCenter/read/v1")
            .tag(context)
            .addParam("id", messageId)
            .build().execute(PassThroughCallback(context, this, messageId, HttpCallback<Any>()))
    }
}
