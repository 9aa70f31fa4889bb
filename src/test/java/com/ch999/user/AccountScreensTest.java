/*
 * Drives the account screen opened from ROUTE through its bind, profile, top-up, feedback and
 * welfare buttons. Each test registers the server replies it needs, clicks a button and checks
 * both the text the info view shows and the parameters logged for the matching request. Replies
 * can be added between clicks because the dispatcher looks them up per request.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ch999.jiujibase.data.BaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountScreensTest extends AccountScreenTestBase {

    private static final String ROUTE = "https://m.shop.example/member/account";
    /**
     * Shared success reply with no userMsg, so any text shown after it comes from the screen
     * itself.
     */
    private static final String DONE = "{\"code\":0,\"data\":true}";

    @Test
    public void bindInfoIsShownAndWeChatIsUnbound() throws Exception {
        replies.put("/web/api/user/checkUserBindInfo/v1", "{\"code\":0,\"data\":{\"weixin\":true,\"qq\":false}}");
        replies.put("/web/api/user/userBindManage/v2", "{\"code\":0,\"data\":{\"weixin\":false}}");
        Activity screen = open(ROUTE);
        // The user id is stored only after the screen is open, and the query check below expects
        // it, so the test relies on the id being read when the button is clicked.
        BaseInfo.getInstance(screen).update("userid", "42");
        assertEquals("绑定信息：微信已绑定 QQ未绑定", click(screen, R.id.btn_account_bind_info, R.id.tv_account_info));
        assertTrue(find("/web/api/user/checkUserBindInfo/v1").contains("userid=42"));
        // Registered only now, just before the click that needs it.
        replies.put("/web/api/user/wxUnbind/sendVerify/v1", "{\"code\":0,\"data\":\"验证码已发送至138****0000\"}");
        assertEquals("验证码已发送至138****0000", click(screen, R.id.btn_account_unbind_code, R.id.tv_account_info));
        type(screen, R.id.et_account_code, "8888");
        // The unbind reply only says weixin is false; the expected text also shows QQ as unbound.
        assertEquals("已解除绑定：微信未绑定 QQ未绑定", click(screen, R.id.btn_account_unbind, R.id.tv_account_info));
        String manage = find("/web/api/user/userBindManage/v2");
        // "weixinInfo=&" requires an empty weixinInfo field followed by another parameter.
        assertTrue(manage, manage.contains("operate=unbind") && manage.contains("verifyCode=8888")
                && manage.contains("weixinInfo=&"));
    }

    @Test
    public void profileIsShownAndUpdated() throws Exception {
        replies.put("/web/api/user/getMyInfo/v1", "{\"code\":0,\"data\":{\"nickName\":\"amy\",\"mobile\":\"138****0000\"}}");
        replies.put("/web/api/user/updateMyInfo/v1", DONE);
        replies.put("/web/api/user/sendUpdateMobileVerifyCode/v1", "{\"code\":0,\"data\":true,\"userMsg\":\"已发送至139****0000\"}");
        // A non-zero code makes the screen show the reply's userMsg instead of a success text.
        replies.put("/web/api/user/updateMobile/v1", "{\"code\":1,\"userMsg\":\"验证码错误\"}");
        replies.put("/web/api/sendUpdateEmailVerifyCode/v1", DONE);
        Activity screen = open(ROUTE);
        assertEquals("我的资料：amy 138****0000", click(screen, R.id.btn_account_my_info, R.id.tv_account_info));
        // The input field carries raw JSON, which the check below expects as the tail of the
        // logged body.
        type(screen, R.id.et_account_input, "{\"nickName\":\"bob\"}");
        assertEquals("资料已修改", click(screen, R.id.btn_account_update_info, R.id.tv_account_info));
        assertTrue(find("/web/api/user/updateMyInfo/v1").endsWith("{\"nickName\":\"bob\"}"));
        type(screen, R.id.et_account_input, "13900000000");
        // The code is typed before the send-code click because the later update-mobile click reads
        // it.
        type(screen, R.id.et_account_code, "1234");
        assertEquals("已发送至139****0000", click(screen, R.id.btn_account_mobile_code, R.id.tv_account_info));
        assertEquals("验证码错误", click(screen, R.id.btn_account_update_mobile, R.id.tv_account_info));
        assertTrue(find("/web/api/user/updateMobile/v1").contains("newMobile=13900000000"));
        type(screen, R.id.et_account_input, "a@b.c");
        assertEquals("邮箱验证码已发送", click(screen, R.id.btn_account_email_code, R.id.tv_account_info));
    }

    @Test
    public void phoneTopUpListsAmountsAndSubmitsAnOrder() throws Exception {
        replies.put("/web/api/recharge/getRechargeList/v1", "{\"code\":0,\"data\":{\"list\":["
                + "{\"rechargePrice\":\"50\",\"actualPayPrice\":\"49.5\"},{\"rechargePrice\":\"100\",\"actualPayPrice\":\"98.5\"}]}}");
        replies.put("/web/api/recharge/submitRechargeOrder/v1", "{\"code\":0,\"data\":{\"order\":{\"id\":\"R9\"}}}");
        Activity screen = open(ROUTE);
        type(screen, R.id.et_account_input, "13800000000");
        // One line per list entry: recharge price, then the price actually paid.
        assertEquals("充值面额：\n50 实付 49.5\n100 实付 98.5", click(screen, R.id.btn_account_recharge_list, R.id.tv_account_info));
        // The code field is reused for the price, and whatever is typed there is sent as
        // rechargePrice.
        type(screen, R.id.et_account_code, "98.5");
        assertEquals("充值订单：R9", click(screen, R.id.btn_account_recharge, R.id.tv_account_info));
        String order = find("/web/api/recharge/submitRechargeOrder/v1");
        assertTrue(order, order.contains("phone=13800000000") && order.contains("rechargePrice=98.5"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        replies.put("/web/api/clientComments/giveOpinion", DONE);
        Activity screen = open(ROUTE);
        type(screen, R.id.et_account_input, "slow");
        assertEquals("感谢您的反馈", click(screen, R.id.btn_account_feedback, R.id.tv_account_info));
        // The feedback text is expected inside a JSON body, not as a form field.
        assertTrue(find("/web/api/clientComments/giveOpinion").contains("\"content\":\"slow\""));
    }

    @Test
    public void welfareProductsOfAPartitionAreShown() throws Exception {
        replies.put("/web/api/pointsMall/userWelfare/product/v1", "{\"code\":0,\"data\":{\"list\":["
                + "{\"productName\":\"耳机\",\"price\":\"9.9\"},{\"productName\":\"手环\",\"price\":\"19\"}]}}");
        Activity screen = open(ROUTE);
        type(screen, R.id.et_account_input, "3");
        assertEquals("福利商品：\n耳机 ¥9.9\n手环 ¥19", click(screen, R.id.btn_account_welfare, R.id.tv_account_info));
        String query = find("/web/api/pointsMall/userWelfare/product/v1");
        // The page size is fixed at 20 whatever the input.
        assertTrue(query, query.contains("partitionId=3") && query.contains("pageSize=20"));
        // Empty input makes the screen show a prompt in the info view.
        type(screen, R.id.et_account_input, "");
        assertEquals("请输入福利分区", click(screen, R.id.btn_account_welfare, R.id.tv_account_info));
    }
}
