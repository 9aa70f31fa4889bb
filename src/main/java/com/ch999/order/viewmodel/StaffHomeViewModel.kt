/*
 * Holds the staff page's results as LiveData fields, each wrapping a Result so observers get
 * success or failure in one value. Staff page data, likes and WeChat refresh pass their LiveData
 * straight to StaffHomeRepository. Comments, customer service, WeChat info and tips instead build
 * a callback and hand it this view model. The repository is one instance for the view model's
 * life, while ApiRequest and StaffCommentRepository are created anew on each call.
 */
package com.ch999.order.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.StaffWechatInfo
import com.ch999.jiujibase.data.StoreCustomerService
import com.ch999.jiujibase.request.ApiRequest
import com.ch999.order.model.bean.LikeOrDislikeResultBean
import com.ch999.order.model.bean.StaffHomeDataBean
import com.ch999.order.model.bean.WeChatRefreshResultBean
import com.ch999.order.model.request.StaffCommentRepository
import com.ch999.order.model.request.StaffHomeRepository
import com.scorpio.baselib.http.callback.HttpCallback

/**
 * 员工主页: a staff member's page, likes, WeChat, comments, the store's customer service and tips.
 */
class StaffHomeViewModel : ViewModel() {

    val staffHomeLiveData = MutableLiveData<Result<StaffHomeDataBean>>()
    val likeLiveData = MutableLiveData<Result<LikeOrDislikeResultBean>>()
    val weChatRefreshLiveData = MutableLiveData<Result<WeChatRefreshResultBean>>()
    val messageLiveData = MutableLiveData<Result<String>>()
    val customerServiceLiveData = MutableLiveData<Result<StoreCustomerService>>()
    val wechatInfoLiveData = MutableLiveData<Result<StaffWechatInfo>>()
    val tipResultLiveData = MutableLiveData<Result<String>>()

    /**
     * Created once with the view model and shared by the first four requests.
     */
    private val repository = StaffHomeRepository()

    fun loadStaffHomeData(orderId: Int, staffId: Int, job: Int) {
        repository.loadStaffHomeData(orderId, staffId, job, staffHomeLiveData)
    }

    fun giveLikeOrDislike(staffId: Int, status: Boolean, type: Int) {
        repository.giveLikeOrDislike(staffId, status, type, likeLiveData)
    }

    fun refreshWeChat(staffId: String) {
        repository.refreshWeChat(staffId, weChatRefreshLiveData)
    }

    /**
     * staffId is a String here and in refreshWeChat, but an Int in loadStaffHomeData,
     * giveLikeOrDislike, loadWechatInfo and tip, so callers convert as each needs.
     */
    fun addStaffComment(context: Context, staffId: String, content: String, anonymous: Boolean) {
        repository.addStaffComment(context, staffId, content, anonymous, StaffMessageCallback(context, this))
    }

    fun loadCustomerService(context: Context, areaId: String) {
        ApiRequest().getSpecialCustomerService(areaId, CustomerServiceCallback(context, this))
    }

    fun loadWechatInfo(context: Context, staffId: Int) {
        // The callback gets a new HttpCallback<Any> besides the context and this view model.
        ApiRequest().getStaffWechatInfo(context, staffId, WechatInfoCallback(context, this, HttpCallback<Any>()))
    }

    fun tip(context: Context, evaluateId: String, rewardId: Int, staffId: Int, point: Int, source: Int) {
        StaffCommentRepository().submitJifenReward(
            context, evaluateId, rewardId, staffId, point, source, TipCallback(context, this)
        )
    }
}
