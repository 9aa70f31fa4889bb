/*
 * Handles a recommendation reply for one list position. On success it first has the view model
 * record that position and then publishes the bean. On failure it publishes the error message and
 * does not record the position.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.model.UserCenterRecommendBean
import com.ch999.jiujibase.util.JsonResponseCallback
import okhttp3.Call

class RecommendCallback(
    context: Context?, private val viewModel: EvaluateCenterViewModel, private val position: Int
) : JsonResponseCallback<UserCenterRecommendBean>(context) {

    override fun onSucc(response: UserCenterRecommendBean, extra: String?, extraMsg: String?, id: Int) {
        viewModel.recordRecommend(position)
        viewModel.recommendResult().value = BaseObserverData.obtainSuccData(response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.recommendResult().value = BaseObserverData.obtainFailData(e.message)
    }
}
