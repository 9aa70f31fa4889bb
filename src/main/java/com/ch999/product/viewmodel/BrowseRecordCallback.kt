/*
 * Logs the outcome of a browse-record request through DebugLog. It writes no view model state, so
 * callers get nothing back from this callback.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import com.scorpio.mylib.Tools.DebugLog
import okhttp3.Call

class BrowseRecordCallback(context: Context?, callback: HttpCallback<*>?) :
    ActivityJsonCallback<String>(context, callback) {
    override fun onError(call: Call, exper: Exception, id: Int) {
        DebugLog.log("浏览记录：" + exper.localizedMessage)
    }

    override fun onSucc(resultBean: Any, data: String?, msg: String?, id: Int) {
        DebugLog.log("浏览记录：$data")
    }
}
