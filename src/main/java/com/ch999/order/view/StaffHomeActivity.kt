/*
 * Staff home screen that, on creation, loads the staff member's page, WeChat info and the area's
 * customer service, and logs each result as a line through add. Its buttons like, dislike, refresh
 * WeChat, comment with the typed input and tip. The tip uses the same point and source values as
 * the order evaluation screen.
 */
package com.ch999.order.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ch999.order.R
import com.ch999.order.model.request.StaffHomeRepository
import com.ch999.order.viewmodel.StaffHomeViewModel

/**
 * 员工主页 of staff "staffId" (job "job", order "orderId"): likes, WeChat, a comment with the input,
 * a tip for evaluation "evaluateId", and the customer service of area "areaId".
 */
class StaffHomeActivity : EvaluateLogActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProvider(this)[StaffHomeViewModel::class.java]
        val staffId = intExtra("staffId")
        model.staffHomeLiveData.observe(this) { result -> add(result) { it.name } }
        model.likeLiveData.observe(this) { result -> add(result) { it.count.toString() } }
        model.weChatRefreshLiveData.observe(this) { result -> add(result) { it.qrCodeUrl } }
        model.messageLiveData.observe(this) { result -> add(result) { it } }
        model.customerServiceLiveData.observe(this) { result -> add(result) { it.name } }
        model.wechatInfoLiveData.observe(this) { result -> add(result) { it.qrCodeUrl } }
        model.tipResultLiveData.observe(this) { result -> add(result) { it } }
        // Like and dislike both send true and differ only in the repository type constant.
        button(R.string.order_evaluate_like) { model.giveLikeOrDislike(staffId, true, StaffHomeRepository.TYPE_LIKE) }
        button(R.string.order_evaluate_dislike) { model.giveLikeOrDislike(staffId, true, StaffHomeRepository.TYPE_DISLIKE) }
        // The staff id is sent as text here and for the comment, but as an int elsewhere.
        button(R.string.order_evaluate_refresh_wechat) { model.refreshWeChat(staffId.toString()) }
        button(R.string.order_evaluate_comment) {
            model.addStaffComment(this, staffId.toString(), input.text.toString(), false)
        }
        button(R.string.order_evaluate_tip) {
            // Uses reward id 0 and takes the evaluation id from the intent rather than from a
            // loaded staff detail.
            model.tip(this, extra("evaluateId"), 0, staffId, MyOrderEvaluateActivity.TIP_POINT, MyOrderEvaluateActivity.TIP_SOURCE)
        }
        model.loadStaffHomeData(intExtra("orderId"), staffId, intExtra("job"))
        model.loadWechatInfo(this, staffId)
        model.loadCustomerService(this, extra("areaId"))
    }
}
