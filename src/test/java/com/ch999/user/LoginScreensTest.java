/*
 * Exercises the login and register screens: password, dynamic-code, one-click token, QQ and WeChat
 * sign-in, re-login info, registration and password reset. Each test opens the screen by route,
 * fills the phone, password and third-party fields, clicks, and checks the info text, the user
 * stored in BaseInfo and the logged request parameters. Several flows depend on state the screen
 * keeps between clicks, such as a QQ or WeChat open id from an earlier step being added to a later
 * password login.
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

import router.RouterPaths;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginScreensTest extends AccountScreenTestBase {

    /**
     * Shared success reply; its userId 42 is what the screens show and store after a login.
     */
    private static final String SIGNED_IN = "{\"code\":0,\"data\":{\"userId\":\"42\",\"signTicket\":\"T\"}}";

    @Test
    public void passwordAndDynamicCodeLoginStoreTheUser() throws Exception {
        replies.put("/web/api/user/login/v2", SIGNED_IN);
        replies.put("/web/api/dynamicPwdSms/v2", "{\"code\":0,\"data\":true}");
        Activity screen = open(RouterPaths.LOGIN);
        type(screen, R.id.et_login_phone, "13800000000");
        type(screen, R.id.et_login_password, "pw1");
        assertEquals("登录成功：42", click(screen, R.id.btn_login_password, R.id.tv_login_info));
        // A successful login must leave the returned user id in BaseInfo.
        assertEquals("42", BaseInfo.getInstance(screen).getInfo().getUserId());
        assertEquals("动态码已发送", click(screen, R.id.btn_login_send_code, R.id.tv_login_info));
        // The body must end with just the phone field after the space that separates it from the
        // query in the log.
        assertTrue(find("/web/api/dynamicPwdSms/v2").endsWith(" phone=13800000000"));
        // find returns the first match, so the log is cleared to make the next lookup see the code
        // login rather than the earlier password login.
        requests.clear();
        // The password field is reused for the dynamic code.
        type(screen, R.id.et_login_password, "654321");
        assertEquals("登录成功：42", click(screen, R.id.btn_login_code, R.id.tv_login_info));
        String login = find("/web/api/user/login/v2");
        // type=1 marks a code login, and no verify parameter may be sent with it.
        assertTrue(login, login.contains("password=654321") && login.contains("type=1") && !login.contains("verify"));
    }

    @Test
    public void oneClickTokenLogsIn() throws Exception {
        replies.put("/web/api/user/validToken/v2", SIGNED_IN);
        Activity screen = open(RouterPaths.LOGIN);
        // The third-party field holds the carrier token for one-click login.
        type(screen, R.id.et_login_third, "carrierToken");
        assertEquals("登录成功：42", click(screen, R.id.btn_login_token, R.id.tv_login_info));
        assertTrue(find("/web/api/user/validToken/v2").contains("token=carrierToken"));
    }

    @Test
    public void unboundQqAccountIsBoundToTheAccountByPhone() throws Exception {
        replies.put("/user/get_simple_userinfo", "{\"ret\":0,\"nickname\":\"qqUser\"}");
        // Code 5 is the unbound case; the screen shows the QQ nickname with this userMsg.
        replies.put("/web/api/user/qqOrWeixinLogin/v1", "{\"code\":5,\"userMsg\":\"未绑定账号\"}");
        replies.put("/web/api/user/checkBindByPhone", "{\"code\":0,\"data\":{\"needVerify\":true}}");
        replies.put("/web/api/user/qqOrWeixinBind/v1", SIGNED_IN);
        Activity screen = open(RouterPaths.LOGIN);
        // The field takes "accessToken,openId", split on the comma.
        type(screen, R.id.et_login_third, "qqToken,qqOpen");
        assertEquals("qqUser：未绑定账号", click(screen, R.id.btn_login_qq, R.id.tv_login_info));
        String info = find("/user/get_simple_userinfo");
        assertTrue(info, info.contains("access_token=qqToken") && info.contains("openid=qqOpen") && info.contains("format=json"));
        type(screen, R.id.et_login_phone, "13800000000");
        type(screen, R.id.et_login_password, "pw1");
        assertEquals("该手机号需验证后绑定", click(screen, R.id.btn_login_check_bind, R.id.tv_login_info));
        // The phone and type=1 are expected adjacent and in this order.
        assertTrue(find("/web/api/user/checkBindByPhone").contains("phone=13800000000&type=1"));
        assertEquals("登录成功：42", click(screen, R.id.btn_login_bind, R.id.tv_login_info));
        String bind = find("/web/api/user/qqOrWeixinBind/v1");
        // bindType=1 for a QQ bind, which must not carry weixinInfo.
        assertTrue(bind, bind.contains("username=13800000000") && bind.contains("password=pw1")
                && bind.contains("openId=qqOpen") && bind.contains("bindType=1") && !bind.contains("weixinInfo"));
        replies.put("/web/api/user/login/v2", SIGNED_IN);
        // The third-party field now carries the image verify code for the password login.
        type(screen, R.id.et_login_third, "img9");
        assertEquals("登录成功：42", click(screen, R.id.btn_login_password, R.id.tv_login_info));
        String login = find("/web/api/user/login/v2");
        // The QQ open id kept from the earlier step is added to this login, with no unionId since
        // QQ supplies none.
        assertTrue(login, login.contains("verify=img9") && login.contains("openId=qqOpen") && !login.contains("unionId"));
    }

    @Test
    public void weChatCodeLogsInWithOpenIdAndUnionId() throws Exception {
        // The code exchange yields an open id and union id that the later login requests must both
        // carry.
        replies.put("/sns/oauth2/access_token", "{\"access_token\":\"W1\",\"openid\":\"O1\",\"unionid\":\"U1\"}");
        replies.put("/sns/userinfo", "{\"nickname\":\"wxUser\",\"headimgurl\":\"h\"}");
        replies.put("/web/api/user/qqOrWeixinLogin/v1", SIGNED_IN);
        Activity screen = open(RouterPaths.LOGIN);
        type(screen, R.id.et_login_third, "C1");
        assertEquals("登录成功：42", click(screen, R.id.btn_login_weixin, R.id.tv_login_info));
        assertTrue(find("/sns/oauth2/access_token").contains("code=C1"));
        String login = find("/web/api/user/qqOrWeixinLogin/v1");
        // type=2 marks a WeChat login.
        assertTrue(login, login.contains("openId=O1") && login.contains("type=2") && login.contains("unionId=U1"));
        replies.put("/web/api/user/login/v2", SIGNED_IN);
        type(screen, R.id.et_login_phone, "13800000000");
        // Only the request is checked here; the shown text is ignored.
        click(screen, R.id.btn_login_password, R.id.tv_login_info);
        login = find("/web/api/user/login/v2");
        assertTrue(login, login.contains("openId=O1") && login.contains("unionId=U1"));
    }

    @Test
    public void reLoginInfoShowsTheLastAccount() throws Exception {
        replies.put("/web/api/user/reLoginInfo/v1", "{\"code\":0,\"data\":{\"nickName\":\"amy\",\"mobile\":\"138****0000\"}}");
        Activity screen = open(RouterPaths.LOGIN);
        assertEquals("上次登录：amy 138****0000", click(screen, R.id.btn_login_relogin, R.id.tv_login_info));
    }

    @Test
    public void registrationSendsCodesThenRegistersAndResetsPassword() throws Exception {
        replies.put("/web/api/user/registerSendVerify/v2", "{\"code\":0,\"data\":true}");
        replies.put("/web/api/user/registerVerification/v1", "{\"code\":0,\"data\":true}");
        replies.put("/web/api/user/register/v1", "{\"code\":0,\"data\":{\"userId\":\"77\",\"signTicket\":\"S7\",\"nickName\":\"amy\"}}");
        replies.put("/web/api/user/updatePwd/v2", "{\"code\":1,\"userMsg\":\"验证码错误\"}");
        Activity screen = open(RouterPaths.LOGIN);
        // The register button starts RegisterActivity, checked by class name without launching it.
        screen.findViewById(R.id.btn_login_register).performClick();
        assertEquals(com.ch999.user.view.RegisterActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opened through its own route with an openId query so the register request can carry it.
        screen = open(com.ch999.user.view.RegisterActivity.ROUTE + "?openId=qqOpen");
        type(screen, R.id.et_register_phone, "13800000000");
        type(screen, R.id.et_register_img_code, "img1");
        type(screen, R.id.et_register_sms_code, "sms1");
        type(screen, R.id.et_register_password, "pw1");
        assertEquals("短信验证码已发送", click(screen, R.id.btn_register_send_sms, R.id.tv_register_info));
        assertTrue(find("/web/api/user/registerSendVerify/v2").contains("imgCode=img1"));
        assertEquals("短信验证成功", click(screen, R.id.btn_register_verify, R.id.tv_register_info));
        assertTrue(find("/web/api/user/registerVerification/v1").contains("SMSCode=sms1"));
        assertEquals("注册成功：amy 77", click(screen, R.id.btn_register_submit, R.id.tv_register_info));
        assertEquals("77", BaseInfo.getInstance(screen).getInfo().getUserId());
        assertTrue(find("/web/api/user/register/v1").contains("openId=qqOpen"));
        // Registration stores both the returned user id and sign ticket.
        assertEquals("S7", BaseInfo.getInstance(screen).getInfo().getSignTicket());
        // Registered after registration, just before the reset-code click.
        replies.put("/web/api/smsUpdatePwd/v1", "{\"code\":0,\"data\":\"验证码已发送至138****0000\"}");
        assertEquals("验证码已发送至138****0000", click(screen, R.id.btn_register_reset_sms, R.id.tv_register_info));
        String sms = find("/web/api/smsUpdatePwd/v1");
        // The reset request uses the lower-case imgcode field, unlike imgCode at registration.
        assertTrue(sms, sms.contains("phone=13800000000") && sms.contains("imgcode=img1"));
        // The code 1 reply's userMsg is what the screen shows.
        assertEquals("验证码错误", click(screen, R.id.btn_register_reset, R.id.tv_register_info));
        String reset = find("/web/api/user/updatePwd/v2");
        assertTrue(reset, reset.contains("validCode=sms1") && reset.contains("mobile=13800000000"));
    }
}
