/*
 * Both overriding handlers are empty, so neither the response nor an error from the request is
 * stored in any view model or otherwise handled here.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

internal class NoopStringCallback(
    context: Context,
    callback: HttpCallback<*>
) : ActivityJsonCallback<String>(context, callback) {
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
    }

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
    }
}
