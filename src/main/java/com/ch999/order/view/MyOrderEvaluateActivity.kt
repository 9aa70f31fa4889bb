/*
 * Screen that loads an order's evaluation and, when it arrives, logs how many staff and pictures
 * it has and requests each staff member's detail by position. The detail at position 0 is kept so
 * that the tip button can reward that person. The picture at the given local path is uploaded
 * through the view model, and its fid, when one is set, goes into the submitted form. Each view
 * model result is written as a line through add.
 */
package com.ch999.order.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.ch999.order.R
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.ch999.order.model.bean.StaffDetailBean
import com.ch999.order.viewmodel.MyOrderEvaluateViewModel

/**
 * 订单评价 of the order "code" in "scene": its staff, a picture ("pic", a local path) to upload,
 * the evaluation to submit with the input as its content, and a tip for the first staff member.
 */
class MyOrderEvaluateActivity : EvaluateLogActivity() {

    private lateinit var model: MyOrderEvaluateViewModel
    private val pic = PicSelectEvaluateBean()
    /**
     * Null until the detail with index 0 arrives; until then the tip button does nothing.
     */
    private var staff: StaffDetailBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this)[MyOrderEvaluateViewModel::class.java]
        val code = extra("code")
        pic.path = extra("pic")
        model.evaluateLiveData.observe(this) { data ->
            val staffs = data.staffs.orEmpty()
            add(getString(R.string.order_evaluate_staffs, staffs.size, data.pics.orEmpty().size))
            // The index travels with the request and comes back paired with the detail, so the
            // first staff member is recognised whichever reply arrives first.
            staffs.forEachIndexed { index, it -> model.loadStaffDetail(this, index, code, it.type) }
        }
        model.closeLiveData.observe(this) { if (it) finish() }
        model.staffDetailLiveData.observe(this) { result ->
            add(result) { (index, detail) -> "$index: ${detail.name}".also { if (index == 0) staff = detail } }
        }
        model.picUploadLiveData.observe(this) { result -> add(result) { it.image } }
        model.evaluateResultLiveData.observe(this) { add(it.data?.let { d -> "${it.msg} ${d.commentId} ${d.points}" } ?: it.msg) }
        model.tipLiveData.observe(this) { result -> add(result) { it } }
        button(R.string.order_evaluate_upload) { model.uploadPic(this, pic) }
        button(R.string.order_evaluate_retry) { model.retryPicUpload(this, pic) }
        button(R.string.order_evaluate_submit) {
            val form = JSONObject()
            form["code"] = code
            form["content"] = input.text.toString()
            // listOfNotNull drops a missing fid, so before any fid is set, fids is an empty list
            // rather than a list holding null.
            form["fids"] = listOfNotNull(pic.fid)
            model.submitEvaluate(this, form.toJSONString())
        }
        // Rewards the kept staff member with reward id 0 and the fixed point and source values
        // below.
        button(R.string.order_evaluate_tip) { staff?.let { model.tipThanks(this, it, 0, TIP_POINT, TIP_SOURCE) } }
        model.loadEvaluate(this, code, extra("scene"))
        // The token is fetched up front; until it is saved, the upload button falls back to the
        // retry path, which uploads without it.
        model.loadUploadToken(this)
    }

    companion object {
        /**
         * The staff home screen's tip uses these same point and source values.
         */
        const val TIP_POINT = 10
        const val TIP_SOURCE = 1
    }
}
