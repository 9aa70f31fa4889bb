/*
 * View model that loads a staff member's detail, sends a points reward for them and commits the
 * evaluation, each reply going to its own LiveData of Result. The reward reads the evaluation and
 * staff ids from a StaffDetailBean, so a detail must be loaded first.
 */
package com.ch999.order.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.order.model.bean.Above5StarCommitBean
import com.ch999.order.model.bean.StaffDetailBean
import com.ch999.order.model.request.StaffCommentRepository

/**
 * 超5星评价: a staff member's detail, a reward for them and the evaluation itself.
 */
class EvaluateBeyond5StarViewModel : ViewModel() {

    private val repository = StaffCommentRepository()
    private val staffDetail = MutableLiveData<Result<StaffDetailBean>>()
    private val rewardResult = MutableLiveData<Result<String>>()
    private val submitResult = MutableLiveData<Result<String>>()

    fun staffDetail() = staffDetail

    fun rewardResult() = rewardResult

    fun submitResult() = submitResult

    fun loadStaffDetail(context: Context, code: String, type: String) {
        // Asks with the flag set to true, while the order evaluation model asks with false.
        repository.loadStaffDetail(context, code, type, true, StaffDetailCallback(context, this))
    }

    fun reward(context: Context, staff: StaffDetailBean, rewardId: Int, point: Int, source: Int) {
        // evaluateId and staffId both come from the given detail; rewardId, point and source are
        // passed through unchanged.
        repository.submitJifenReward(
            context, staff.evaluateId, rewardId, staff.staffId, point, source, RewardCallback(context, this)
        )
    }

    fun commit(context: Context, data: Above5StarCommitBean) {
        repository.commitStaffDetail(context, data, SubmitEvaluateCallback(context, this))
    }
}
