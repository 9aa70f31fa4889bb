/*
 * Adds three buttons that reply to, delete or mark read the message named by the messageId extra.
 * Each result goes to add: the data on success, otherwise the failure message. Delete and
 * mark-read report through one shared result stream, and reply has its own.
 */
package com.ch999.msgcenter.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ch999.imjiuji.view.IMLogActivity
import com.ch999.jiujibase.R
import com.ch999.msgcenter.viewmodel.ReceivedMessageListViewModel

/** 收到的消息: replying to message "messageId" with the input's text, deleting it, marking it read. */
class ReceivedMessageListActivity : IMLogActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProvider(this)[ReceivedMessageListViewModel::class.java]
        model.getHandleResult().observe(this) { add(if (it.isSucc) it.data else it.msg) }
        model.getReplyResult().observe(this) { add(if (it.isSucc) it.data else it.msg) }
        // The id and the input text are read at tap time, so a reply sends whatever is typed when
        // the button is pressed.
        button(R.string.msgcenter_reply) { model.reply(this, extra("messageId"), inputText()) }
        button(R.string.msgcenter_delete) { model.delete(this, extra("messageId")) }
        button(R.string.msgcenter_read) { model.markRead(this, extra("messageId")) }
    }
}
