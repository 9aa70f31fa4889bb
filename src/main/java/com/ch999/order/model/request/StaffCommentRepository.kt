/*
 * Wraps three order-comment endpoints for one staff member: fetching their detail, granting a
 * points reward and submitting a detailed rating. Each method builds a fresh HttpHelper request,
 * tags it with the caller's context and hands the reply to the given callback, so the class keeps
 * no state between calls.
 */
package com.ch999.order.model.request

import android.content.Context
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.order.model.bean.Above5StarCommitBean
import com.ch999.order.model.bean.StaffDetailBean
import com.scorpio.baselib.http.HttpHelper
import config.ApiConfig

class StaffCommentRepository {

    /**
     * All three filters go out as GET parameters, with ignoreEvaluated passed through
     * addBooleanParam rather than addParam.
     */
    fun loadStaffDetail(
        context: Context,
        code: String,
        type: String,
        ignoreEvaluated: Boolean,
        callback: JsonResponseCallback<StaffDetailBean>
    ) {
        HttpHelper()
            .get()
            .url("${ApiConfig.apiHost()}/web/api/orderComment/getStaffDetail/v1")
            .addParam("code", code)
            .addParam("type", type)
            .addBooleanParam("ignoreEvaluated", ignoreEvaluated)
            .tag(context)
            .build()
            .execute(callback)
    }

    fun submitJifenReward(
        context: Context,
        evaluateId: String,
        rewardId: Int,
        staffId: Int,
        point: Int,
        source: Int,
        resultCallback: JsonResponseCallback<String>
    ) {
        // Values mix String and Int, hence Any, and the map is sent as plain parameters rather
        // than a JSON body.
        val params = hashMapOf<String, Any>()
        params["evaluateId"] = evaluateId
        // rewardId is only sent when one was chosen
        if (rewardId > 0) {
            // With rewardId 0 or negative, the request carries only evaluateId, staffId, point and
            // source.
            params["rewardId"] = rewardId
        }
        params["staffId"] = staffId
        params["point"] = point
        params["source"] = source
        HttpHelper()
            .post()
            .url("${ApiConfig.apiHost()}/web/api/orderComment/jifenReward/v1")
            .params(params)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    fun commitStaffDetail(
        context: Context,
        data: Above5StarCommitBean,
        callback: JsonResponseCallback<String>
    ) {
        // The whole bean becomes the JSON body, unlike the other two calls, which send separate
        // parameters.
        HttpHelper()
            .postJson()
            .url("${ApiConfig.apiHost()}/web/api/orderComment/commitStaffDetail/v1")
            .jsonBody(data)
            .tag(context)
            .build()
            .execute(callback)
    }
}
