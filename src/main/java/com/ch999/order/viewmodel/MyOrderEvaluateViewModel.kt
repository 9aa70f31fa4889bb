/*
 * View model behind the order evaluation screen: it loads the evaluation, submits the form,
 * uploads a picture, and loads staff details and tips. The evaluation is published in two steps:
 * applyEvaluate stores it and onEvaluateDone posts it. The upload token is fetched separately and
 * saved; uploadPic uses it when present and otherwise takes the retry path, which uploads without
 * one. Replies reach the screen through the public LiveData, and each staff detail arrives paired
 * with its index.
 */
package com.ch999.order.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.request.ApiRequest
import com.ch999.order.model.bean.EvaluateResultBean
import com.ch999.order.model.bean.NewOrderEvaluateData
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.ch999.order.model.bean.StaffDetailBean
import com.ch999.order.model.request.OrderInvoiceRequest
import com.ch999.order.model.request.StaffCommentRepository
import com.ch999.upload.library.UploadTokenBean
import com.scorpio.baselib.http.callback.HttpCallback
import java.io.File

/**
 * 订单评价: the evaluation of an order, its submission, its pictures, its staff and tips for them.
 */
class MyOrderEvaluateViewModel : ViewModel() {

    /**
     * Set only by onEvaluateDone, from what applyEvaluate stored; calling onEvaluateDone before
     * applyEvaluate posts null.
     */
    val evaluateLiveData = MutableLiveData<NewOrderEvaluateData>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val closeLiveData = MutableLiveData<Boolean>()
    val evaluateResultLiveData = MutableLiveData<BaseObserverData<EvaluateResultBean>>()
    val picUploadLiveData = MutableLiveData<Result<PicSelectEvaluateBean>>()
    val staffDetailLiveData = MutableLiveData<Result<Pair<Int, StaffDetailBean>>>()
    val tipLiveData = MutableLiveData<Result<String>>()

    private val orderRequest = OrderInvoiceRequest()
    private val staffRepository = StaffCommentRepository()
    /**
     * Holds the evaluation between applyEvaluate and onEvaluateDone.
     */
    private var evaluateData: NewOrderEvaluateData? = null
    /**
     * Null until saveUploadToken runs; it decides which path uploadPic takes.
     */
    private var uploadToken: UploadTokenBean? = null

    fun loadEvaluate(context: Context, code: String, scene: String) {
        orderRequest.getOrderEvaluate(context, code, scene, OrderEvaluateCallback(context, this))
    }

    /** The pictures the evaluation starts with. */
    fun buildEvaluate(context: Context, data: NewOrderEvaluateData): List<PicSelectEvaluateBean> {
        // Falls back to a new empty list when the evaluation has no pictures.
        return data.pics ?: ArrayList()
    }

    fun applyEvaluate(data: NewOrderEvaluateData) {
        evaluateData = data
    }

    fun onEvaluateDone() {
        evaluateLiveData.value = evaluateData
    }

    fun submitEvaluate(context: Context, form: String) {
        orderRequest.addOrderEvaluate(context, form, EvaluateResultCallback(context, this))
    }

    /** Tells the screen that opened this one that the evaluation was submitted. */
    fun onEvaluateSuccess(context: Context) {
        (context as? Activity)?.setResult(Activity.RESULT_OK)
    }

    fun loadUploadToken(context: Context) {
        ApiRequest().getUploadToken(context, UploadTokenCallback(context, this))
    }

    fun saveUploadToken(token: UploadTokenBean) {
        uploadToken = token
    }

    /** Uploads with the saved token; without one it uploads as a retry does. */
    fun uploadPic(context: Context, picSelect: PicSelectEvaluateBean) {
        // Without a token this returns whatever the retry returns, so a single click still
        // uploads.
        val token = uploadToken ?: return retryPicUpload(context, picSelect)
        ApiRequest().uploadFileWithToken(
            context, token, File(picSelect.path), "mall",
            PicUploadCallback(context, this, picSelect, HttpCallback<Any>())
        )
    }

    /** Uploads again, fetching a new token. */
    fun retryPicUpload(context: Context, picSelect: PicSelectEvaluateBean) {
        ApiRequest().uploadFile(
            context, File(picSelect.path), 0,
            PicUploadRetryCallback(context, this, picSelect, HttpCallback<Any>())
        )
    }

    fun handlePicUpload(success: Boolean, picSelect: PicSelectEvaluateBean, msg: String? = null) {
        // A failure without a message gets the fixed default text.
        picUploadLiveData.value =
            if (success) Result.success(picSelect) else Result.failure(Exception(msg ?: "图片上传失败"))
    }

    fun loadStaffDetail(context: Context, index: Int, code: String, type: String) {
        // The index is not sent with the request; the callback keeps it, so the reply comes back
        // as an (index, detail) pair.
        staffRepository.loadStaffDetail(context, code, type, false, StaffDetailIndexCallback(context, this, index))
    }

    fun tipThanks(context: Context, staff: StaffDetailBean, rewardId: Int, point: Int, source: Int) {
        // The evaluation and staff ids come from the given detail; rewardId, point and source are
        // passed through.
        staffRepository.submitJifenReward(
            context, staff.evaluateId, rewardId, staff.staffId, point, source, TipThanksCallback(context, this)
        )
    }
}
