/*
 * Drives the evaluation-centre and staff-home view models against canned replies keyed by request
 * path, then checks both what each model publishes and what it sent. Each step calls a model
 * method, waits on the matching LiveData with await, and reads the recorded request for that path
 * to check the query or body. Where one path is called twice, the LiveData value is cleared in
 * between, so the next await sees the reply to the second call rather than the first.
 */
package com.ch999.order

import com.ch999.order.model.request.StaffHomeRepository
import com.ch999.order.viewmodel.EvaluateCenterViewModel
import com.ch999.order.viewmodel.StaffHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The evaluation centre and the staff home through their view models. */
@RunWith(RobolectricTestRunner::class)
class StaffHomeAndEvaluateCenterTest : EvaluateServerTest() {

    @Test
    fun evaluationCentrePagesItsOrdersAndRecommendations() {
        val model = EvaluateCenterViewModel()
        replies["/web/api/order/evaluate_center/v2"] = """{"code":0,"data":{"currentPage":3,"orderData":[{}]}}"""
        replies["/web/api/member/getMemberRecommendProduct/v1"] = """{"code":0,"data":{"title":"猜你喜欢"}}"""
        // Passing true starts from the first page, so the first request asks for pageNo 1 whatever
        // the server reported before.
        model.loadOrderList(activity, 1, true)
        assertEquals(1, await { model.orderListResult().value }.data.orderData.size)
        assertEquals("1", request("/web/api/order/evaluate_center/v2").requestUrl!!.queryParameter("pageNo"))
        // Clearing the value makes the following await wait for the reply to the second load
        // instead of returning the first result again.
        model.orderListResult().value = null
        model.loadOrderList(activity, 1, false)
        await { model.orderListResult().value }
        // The next page follows the page the server reported.
        assertEquals("4", request("/web/api/order/evaluate_center/v2").requestUrl!!.queryParameter("pageNo"))

        model.loadRecommend(activity)
        assertEquals("猜你喜欢", await { model.recommendResult().value }.data.title)
        // Same clearing as for the order list, so the second recommendation result is the one
        // awaited.
        model.recommendResult().value = null
        model.loadRecommend(activity)
        await { model.recommendResult().value }
        // The second recommendation call asks for page 2, so each load moves past the page already
        // fetched.
        assertEquals("2", request("/web/api/member/getMemberRecommendProduct/v1").requestUrl!!.queryParameter("page"))
    }

    @Test
    fun evaluationCentreDeleteReportsTheServerMessage() {
        val model = EvaluateCenterViewModel()
        replies["/web/api/order/delete/v1"] = """{"code":0,"data":"ok","userMsg":"删除成功"}"""
        model.deleteOrder(activity, "O1", "normal")
        val result = await { model.messageResult().value }
        assertTrue(result.isSucc)
        assertEquals("删除成功", result.msg)
        // The delete is sent as a form body carrying the order id; the second argument is not
        // checked here.
        assertTrue(request("/web/api/order/delete/v1").body.readUtf8().contains("orderId=O1"))
    }

    @Test
    fun staffHomeLoadsAndLikes() {
        val model = StaffHomeViewModel()
        replies["/cloudapi_nc/shop/api/staff/getInfo/v2"] = """{"code":0,"data":{"name":"甲","likeCount":2}}"""
        replies["/cloudapi_nc/shop/api/staff/giveLikeOrDislike/v1"] = """{"code":0,"data":{"count":3}}"""
        replies["/web/api/jiuji/weixin/wechatRefesh/v1"] = """{"code":0,"data":{"qrCodeUrl":"https://qr/1"}}"""
        // The assertions below show the first argument goes out as orderid and the second as
        // ch999_id; the third is not checked.
        model.loadStaffHomeData(9, 7, 2)
        assertEquals("甲", await { model.staffHomeLiveData.value }.getOrThrow().name)
        val home = request("/cloudapi_nc/shop/api/staff/getInfo/v2").requestUrl!!
        assertEquals("7", home.queryParameter("ch999_id"))
        assertEquals("9", home.queryParameter("orderid"))
        model.giveLikeOrDislike(7, true, StaffHomeRepository.TYPE_DISLIKE)
        assertEquals(3, await { model.likeLiveData.value }.getOrThrow().count)
        // The body is compared as exact JSON text, so field order matters: true becomes status 1
        // and TYPE_DISLIKE is sent as type 2.
        assertEquals("""{"staffId":7,"status":1,"type":2}""",
            request("/cloudapi_nc/shop/api/staff/giveLikeOrDislike/v1").body.readUtf8())
        model.refreshWeChat("7")
        assertEquals("https://qr/1", await { model.weChatRefreshLiveData.value }.getOrThrow().qrCodeUrl)
    }

    @Test
    fun staffHomeCommentCustomerServiceWechatAndTip() {
        val model = StaffHomeViewModel()
        replies["/cloudapi_nc/shop/api/staff/addStaffComments/v1"] = """{"code":0,"data":true}"""
        replies["/cloudapi_nc/org_service/inapi/ch999User/listSpecialUserInfoByAreaId/v1"] = """{"code":0,"data":{"name":"客服"}}"""
        // A non-zero code makes the call fail, and its userMsg becomes the failure's message, as
        // the wechat assertion below shows.
        replies["/cloudapi_nc/org_service/inApi/wechat/corp/external/contact/staff"] = """{"code":1,"userMsg":"未绑定微信"}"""
        replies["/web/api/orderComment/jifenReward/v1"] = """{"code":0,"data":"ok"}"""
        model.addStaffComment(activity, "7", "好", true)
        // No server message still counts as success, as an empty text.
        assertEquals("", await { model.messageLiveData.value }.getOrThrow())
        // Passing true for the last argument is sent as anonymousFlag 1 in the JSON body.
        assertTrue(request("/cloudapi_nc/shop/api/staff/addStaffComments/v1").body.readUtf8().contains("\"anonymousFlag\":1"))
        model.loadCustomerService(activity, "5")
        assertEquals("客服", await { model.customerServiceLiveData.value }.getOrThrow().name)
        model.loadWechatInfo(activity, 7)
        assertEquals("未绑定微信", await { model.wechatInfoLiveData.value }.exceptionOrNull()!!.message)
        model.tip(activity, "E1", 0, 7, 10, 2)
        // The server answers with data "ok", yet the published result is a fixed thank-you text,
        // not the server's data.
        assertEquals("感谢您，打赏成功！", await { model.tipResultLiveData.value }.getOrThrow())
    }
}
