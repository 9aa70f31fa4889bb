/*
 * Publishes staff-detail replies as a Result holding either the StaffDetailBean or the exception.
 * The plain variant feeds a single holder. The indexed variant pairs the bean with the index given
 * at construction, so one shared holder can show which item a reply belongs to.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.order.model.bean.StaffDetailBean
import okhttp3.Call

class StaffDetailCallback(context: Context?, private val viewModel: EvaluateBeyond5StarViewModel) :
    JsonResponseCallback<StaffDetailBean>(context) {

    override fun onSucc(response: StaffDetailBean, extra: String?, extraMsg: String?, id: Int) {
        viewModel.staffDetail().value = Result.success(response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.staffDetail().value = Result.failure(e)
    }
}

/**
 * 获取员工详情信息的回调
 */
class StaffDetailIndexCallback(
    context: Context,
    private val model: MyOrderEvaluateViewModel,
    private val index: Int
) : JsonResponseCallback<StaffDetailBean>(context) {

    override fun onSucc(response: StaffDetailBean, extra: String?, extraMsg: String?, id: Int) {
        // Only a success carries the index. An error publishes the bare exception, with no index
        // attached.
        model.staffDetailLiveData.value = Result.success(Pair(index, response))
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        model.staffDetailLiveData.value = Result.failure(e)
    }
}
