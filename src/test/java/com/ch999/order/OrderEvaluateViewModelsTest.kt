/*
 * Exercises the two order-evaluation view models against replies kept per path in the shared base
 * class. Each test calls a model method with the base's activity. It then uses `await` to poll
 * until the LiveData under test holds a value, and checks that value and the recorded request.
 * Results reach LiveData as Result values, read with getOrThrow or exceptionOrNull. Upload and
 * reward tests also count server requests, to show when a saved token is reused and when a new one
 * is fetched.
 */
package com.ch999.order

import android.app.Activity
import com.ch999.order.model.bean.Above5StarCommitBean
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.ch999.order.viewmodel.EvaluateBeyond5StarViewModel
import com.ch999.order.viewmodel.MyOrderEvaluateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Order evaluation and above-5-star evaluation through their view models. */
@RunWith(RobolectricTestRunner::class)
class OrderEvaluateViewModelsTest : EvaluateServerTest() {

    /**
     * JUnit builds a fresh test instance for each test, so each test gets a new model with empty
     * LiveData.
     */
    private val model = MyOrderEvaluateViewModel()

    @Test
    fun evaluationInfoThenStaffDetailByIndex() {
        replies["/web/api/orderComment/info/v1"] = """{"code":0,"data":{"staffs":[{"type":"sale","name":"甲"}]}}"""
        replies["/web/api/orderComment/getStaffDetail/v1"] = """{"code":0,"data":{"staffId":7,"name":"甲"}}"""
        // Loads the evaluation for order code C1 of type "order".
        model.loadEvaluate(activity, "C1", "order")
        val data = await { model.evaluateLiveData.value }
        // The copy with the built pictures is what observers get.
        assertEquals(0, data.pics.size)
        // The loading flag still reads true after the evaluation data has arrived.
        assertEquals(true, model.loadingLiveData.value)
        // Index 1 is passed through and comes back paired with the bean, so the caller knows which
        // row the detail belongs to.
        model.loadStaffDetail(activity, 1, "C1", data.staffs[0].type)
        val (index, staff) = await { model.staffDetailLiveData.value }.getOrThrow()
        assertEquals(1, index)
        assertEquals(7, staff.staffId)
        // This model asks with ignoreEvaluated=false, while the above-5-star model at the end asks
        // with true.
        assertEquals("false", request("/web/api/orderComment/getStaffDetail/v1").requestUrl!!.queryParameter("ignoreEvaluated"))
    }

    @Test
    fun evaluationInfoFailureClosesWhenItsDialogIsDismissed() {
        replies["/web/api/orderComment/info/v1"] = """{"code":5,"userMsg":"订单不可评价"}"""
        model.loadEvaluate(activity, "C1", "order")
        // Code 5 ends loading with false and shows a dialog.
        assertEquals(false, await { model.loadingLiveData.value })
        // Close is not set until the dialog goes away.
        assertEquals(null, model.closeLiveData.value)
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(true, await { model.closeLiveData.value })
    }

    @Test
    fun submittedEvaluationFallsBackToItsDefaultMessage() {
        replies["/web/api/orderComment/add/v3"] = """{"code":0,"data":{"commentId":"E9","points":20}}"""
        model.submitEvaluate(activity, """{"code":"C1"}""")
        val result = await { model.evaluateResultLiveData.value }
        assertTrue(result.isSucc)
        // The reply has no message, so the result falls back to "提交成功".
        assertEquals("提交成功", result.msg)
        assertEquals("E9", result.data.commentId)
        assertEquals(20, result.data.points)
        // A successful submit also sets RESULT_OK on the activity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun pictureUploadsWithTheSavedTokenAndRetriesWithANewOne() {
        val pic = PicSelectEvaluateBean().apply { path = File.createTempFile("pic", ".jpg").path }
        replies["/web/api/fileService/getToken/v1"] = """{"code":0,"data":{"token":"T1"}}"""
        replies["/fileserver/upload"] = """{"code":1,"userMsg":"文件过大"}"""
        model.loadUploadToken(activity)
        // Lets the token reply land so that T1 is saved before the upload starts.
        settle()
        model.uploadPic(activity, pic)
        // Code 1 from the file server becomes a failure carrying its userMsg.
        assertEquals("文件过大", await { model.picUploadLiveData.value }.exceptionOrNull()!!.message)
        assertEquals("T1", request("/fileserver/upload").getHeader("Authorization"))
        // The saved token is used: no second token request.
        assertEquals(2, server.requestCount)

        // Clearing the value makes the next await wait for the retry's result instead of returning
        // the old failure.
        model.picUploadLiveData.value = null
        replies["/fileserver/upload"] = """{"code":0,"data":{"fid":"F1","fileUrl":"https://img/1.jpg"}}"""
        model.retryPicUpload(activity, pic)
        assertEquals("F1", await { model.picUploadLiveData.value }.getOrThrow().fid)
        // Four requests in all: the retry fetched a new token (request 3) before uploading
        // (request 4).
        assertEquals(4, server.requestCount)
        // The bean's image is set to the fileUrl from the reply.
        assertEquals("https://img/1.jpg", pic.image)
    }

    @Test
    fun tipThanksLeavesOutAnUnchosenReward() {
        replies["/web/api/orderComment/jifenReward/v1"] = """{"code":0,"data":"ok"}"""
        // Reward id 0 stands for no reward chosen, so rewardId is left out of the form, unlike the
        // 3 passed at the end.
        model.tipThanks(activity, staff(), 0, 10, 1)
        assertEquals("感谢您，打赏成功！", await { model.tipLiveData.value }.getOrThrow())
        val form = request("/web/api/orderComment/jifenReward/v1").body.readUtf8()
        assertFalse(form, form.contains("rewardId"))
        assertTrue(form, form.contains("evaluateId=E1"))
    }

    @Test
    fun above5StarLoadsTheStaffRewardsAndCommits() {
        val beyond = EvaluateBeyond5StarViewModel()
        replies["/web/api/orderComment/getStaffDetail/v1"] = """{"code":0,"data":{"staffId":7,"evaluateId":"E1"}}"""
        replies["/web/api/orderComment/jifenReward/v1"] = """{"code":0,"data":"ok"}"""
        replies["/web/api/orderComment/commitStaffDetail/v1"] = """{"code":0,"data":"ok"}"""
        beyond.loadStaffDetail(activity, "C1", "sale")
        // The staff detail carries evaluateId E1, which is later passed into the commit bean.
        val staff = await { beyond.staffDetail().value }.getOrThrow()
        assertEquals("true", request("/web/api/orderComment/getStaffDetail/v1").requestUrl!!.queryParameter("ignoreEvaluated"))
        beyond.reward(activity, staff, 3, 10, 1)
        assertEquals("感谢您，打赏成功！", await { beyond.rewardResult().value }.getOrThrow())
        assertTrue(request("/web/api/orderComment/jifenReward/v1").body.readUtf8().contains("rewardId=3"))
        beyond.commit(activity, Above5StarCommitBean(staff.evaluateId, staff.staffId, "很好"))
        assertEquals("提交成功", await { beyond.submitResult().value }.getOrThrow())
        // The commit is sent as JSON that contains the content text.
        assertTrue(request("/web/api/orderComment/commitStaffDetail/v1").body.readUtf8().contains("\"content\":\"很好\""))
    }

    /**
     * The staff detail bean used for rewards. tipThanks expects its evaluateId E1 in the form.
     */
    private fun staff() = com.ch999.order.model.bean.StaffDetailBean().apply { staffId = 7; evaluateId = "E1" }
}
