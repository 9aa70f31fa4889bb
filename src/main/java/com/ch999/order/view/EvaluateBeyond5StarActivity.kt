/*
 * Loads the staff member named by the "code" and "type" extras, then offers a reward button and a
 * commit button. Each button appends its result as a line. The staff-detail observer stores the
 * staff that both buttons act on, so clicks do nothing until that result has arrived.
 */
package com.ch999.order.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ch999.order.R
import com.ch999.order.model.bean.Above5StarCommitBean
import com.ch999.order.model.bean.StaffDetailBean
import com.ch999.order.viewmodel.EvaluateBeyond5StarViewModel

/** 超5星评价 of the staff member of "code" and "type": a reward and the evaluation with the input. */
class EvaluateBeyond5StarActivity : EvaluateLogActivity() {

    private var staff: StaffDetailBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProvider(this)[EvaluateBeyond5StarViewModel::class.java]
        // On success this stores the staff and logs its name; on failure it logs the error
        // message.
        model.staffDetail().observe(this) { result -> add(result) { staff = it; it.name } }
        model.rewardResult().observe(this) { result -> add(result) { it } }
        model.submitResult().observe(this) { result -> add(result) { it } }
        button(R.string.order_evaluate_tip) {
            // Rewarding needs a loaded staff whose evaluateId is set; otherwise the click is
            // ignored. rewardId comes from an extra and becomes 0 when missing or not a number.
            staff?.takeIf { it.evaluateId != null }?.let { model.reward(this, it, intExtra("rewardId"), MyOrderEvaluateActivity.TIP_POINT, MyOrderEvaluateActivity.TIP_SOURCE) }
        }
        button(R.string.order_evaluate_commit) {
            // Commit sends the staff's evaluateId and staffId together with the current text of
            // the input.
            staff?.let { model.commit(this, Above5StarCommitBean(it.evaluateId, it.staffId, input.text.toString())) }
        }
        // Runs after the observers and buttons are set up; a missing code or type extra is sent as
        // an empty string.
        model.loadStaffDetail(this, extra("code"), extra("type"))
    }
}
