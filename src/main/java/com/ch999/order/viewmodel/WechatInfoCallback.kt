/*
 * Delivers the outcome of a request parsed as StaffWechatInfo to wechatInfoLiveData as a success
 * or failure Result, and hands the optional HttpCallback to ActivityJsonCallback.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.StaffWechatInfo
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class WechatInfoCallback(
    context: Context,
    private val viewModel: StaffHomeViewModel,
    callback: HttpCallback<*>?
): ActivityJsonCallback<StaffWechatInfo>(context, callback) {

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // Because onSucc receives Any, this cast throws ClassCastException for any other type.
        viewModel.wechatInfoLiveData.value = Result.success(response as StaffWechatInfo)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.wechatInfoLiveData.value = Result.failure(e)
    }

}
