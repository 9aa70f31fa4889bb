/*
 * Calls the staff-home endpoints to post a comment, load profile data, like or dislike, and
 * refresh a WeChat binding. addStaffComment goes through HttpHelper and reports to a callback. The
 * other three go through JiujiHttp and publish a Result into the caller's MutableLiveData, so
 * whoever observes that LiveData gets the reply. Boolean flags are turned into 1 or 0 before
 * sending.
 */
package com.ch999.order.model.request

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.order.model.bean.LikeOrDislikeResultBean
import com.ch999.order.model.bean.StaffHomeDataBean
import com.ch999.order.model.bean.WeChatRefreshResultBean
import com.scorpio.baselib.http.HttpHelper
import config.ApiConfig

class StaffHomeRepository {

    fun addStaffComment(
        context: Context,
        staffId: String,
        content: String,
        anonymousFlag: Boolean,
        resultCallback: JsonResponseCallback<Boolean>
    ) {
        // Here staffId is a String while the JiujiHttp calls take an Int; anonymousFlag true is
        // sent as 1 and false as 0.
        HttpHelper()
            .postJson()
            .url("${ApiConfig.apiHost()}/cloudapi_nc/shop/api/staff/addStaffComments/v1?xservicename=web-extends")
            .jsonBody(
                mapOf(
                    "staffId" to staffId,
                    "content" to content,
                    "anonymousFlag" to if (anonymousFlag) 1 else 0
                )
            )
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    fun loadStaffHomeData(
        orderId: Int,
        staffId: Int,
        job: Int,
        liveData: MutableLiveData<Result<StaffHomeDataBean>>
    ) {
        // The empty second argument leaves the address to the url call that follows. staffId is
        // sent under the key ch999_id and orderId under orderid.
        JiujiHttp
            .request(StaffHomeDataBean::class.java, "")
            .url("${ApiConfig.apiHost()}/cloudapi_nc/shop/api/staff/getInfo/v2?xservicename=web-extends")
            .param("ch999_id", staffId)
            .param("job", job)
            .param("orderid", orderId)
            .into(liveData)
    }

    fun giveLikeOrDislike(
        staffId: Int,
        status: Boolean,
        type: Int,
        liveData: MutableLiveData<Result<LikeOrDislikeResultBean>>
    ) {
        // status true becomes 1 and false 0, and the three fields travel as a JSON body instead of
        // separate param calls.
        JiujiHttp
            .request(LikeOrDislikeResultBean::class.java, "")
            .url("${ApiConfig.apiHost()}/cloudapi_nc/shop/api/staff/giveLikeOrDislike/v1?xservicename=web-extends")
            .jsonBody(
                mapOf(
                    "staffId" to staffId,
                    "status" to if (status) 1 else 0,
                    "type" to type
                )
            )
            .into(liveData)
    }

    fun refreshWeChat(staffId: String, liveData: MutableLiveData<Result<WeChatRefreshResultBean>>) {
        // The full address goes straight into request. It is built from apiBaseUrl rather than
        // apiHost, and the path has no leading slash.
        JiujiHttp.request(
            WeChatRefreshResultBean::class.java,
            "${ApiConfig.apiBaseUrl()}jiuji/weixin/wechatRefesh/v1"
        )
            .param("staffId", staffId)
            .into(liveData)
    }

    /**
     * Int codes kept on the companion so callers can use them without an instance.
     */
    companion object {
        const val TYPE_LIKE = 1
        const val TYPE_DISLIKE = 2
    }
}
