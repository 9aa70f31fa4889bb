/*
 * Checks the member centre, settings and password screens, which load on open rather than on a
 * click, so tests wait for text across the whole window with waitFor. The reply override serves
 * real PNG bytes at /head.png, letting the WeChat avatar flow download an image from the same
 * server before uploading it. Settings tests also cover rows that open their links, a confirmation
 * dialog before a link on another host opens, a re-login failure clearing the no-cache flag, and
 * demo-mode entries listed only once.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.WebNoCacheUtil;

import com.ch999.user.R;

import config.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserCenterScreensTest extends AccountScreenTestBase {

    /**
     * PNG bytes served at /head.png; while null the path falls through to the map, which has no
     * entry for it, so the download gets a 404.
     */
    private byte[] avatar;

    @Override
    protected MockResponse reply(String path) {
        // Binary avatar bytes need a Buffer body, which the string-based replies map cannot hold.
        if (path.equals("/head.png") && avatar != null) {
            return new MockResponse().setBody(new Buffer().write(avatar));
        }
        return super.reply(path);
    }

    @Test
    public void userCentreShowsIndexOrdersAndPayPasswordState() throws Exception {
        replies.put("/web/api/member/index/v5", "{\"code\":0,\"data\":{\"nickName\":\"amy\",\"levelName\":\"金卡\"}}");
        replies.put("/web/api/member/indexOrderInfo/v1", "{\"code\":0,\"data\":{\"indexOrderInfoList\":["
                + "{\"name\":\"待付款\",\"count\":2},{\"name\":\"待收货\",\"count\":1}]}}");
        replies.put("/web/api/order/checkHavePayPwd/v1", "{\"code\":0,\"data\":true}");
        replies.put("/web/api/user/getLimitBlackInfo/v1", "{\"code\":0,\"data\":{\"limit\":true,\"message\":\"限购30天\"}}");
        replies.put("/web/api/member/getUserTokenCode/v3", "{\"code\":0,\"data\":{\"tokenCode\":\"TC88\"}}");
        replies.put("/web/api/userMedal/getUserMedalWindow/v1", "{\"code\":0,\"data\":{\"medalName\":\"早鸟\",\"medalCount\":3}}");
        replies.put("/web/api/member/getMemberRecommendProduct/v1", "{\"code\":0,\"data\":{\"title\":\"猜你喜欢\","
                + "\"list\":[{\"name\":\"手机A\",\"price\":\"99\"}]}}");
        // Every reply above is requested as the screen opens, with no click.
        Activity screen = open("https://m.shop.example/member");
        String[] parts = {"会员中心：amy 金卡", "订单：待付款 2", "订单：待收货 1", "支付密码：已设置", "黑名单：受限 限购30天",
                "会员码：TC88", "勋章：早鸟 3", "推荐商品：猜你喜欢", "手机A ¥99"};
        // Asserting each part separately makes a timeout show which part is missing.
        String shown = waitFor(screen, parts);
        for (String part : parts) {
            assertTrue(shown, shown.contains(part));
        }
    }

    @Test
    public void settingsShowTheUserOfTheSettingsIndex() throws Exception {
        replies.put("/web/api/member/settingIndex/v1", "{\"code\":0,\"data\":{\"nickName\":\"amy\",\"mobile\":\"138****0000\"}}");
        Activity screen = open("https://m.shop.example/member/setting");
        String shown = waitFor(screen, "设置：amy 138****0000");
        assertTrue(shown, shown.contains("设置：amy 138****0000"));
    }

    @Test
    public void settingsShowRowsOpenTheirLinksAndTheReLoginFailureClearsNoCache() throws Exception {
        // A user id is stored and the no-cache flag set before opening, so the re-login failure
        // has state to clear.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "77");
        WebNoCacheUtil.setWebNoCache(true);
        replies.put("/web/api/pageContent/query/list/v1", "{\"code\":0,\"data\":[{\"title\":\"系统设置\","
                + "\"children\":[{\"title\":\"关于我们\",\"link\":\"https://m.shop.example/about\"},"
                + "{\"title\":\"隐私政策\",\"link\":\"https://other.example/privacy\"}]}]}");
        // Code 1000 is the reply that makes the screen report that a new login is needed.
        replies.put("/web/api/member/settingIndex/v1", "{\"code\":1000,\"msg\":\"token expired\"}");
        Activity screen = open("https://m.shop.example/member/setting");
        // Waits for both the failure text and the rows, which arrive from separate replies.
        String shown = waitFor(screen, "鉴别失败，需要重新登录", "关于我们");
        assertTrue(shown, shown.contains("鉴别失败，需要重新登录"));
        assertTrue(shown, shown.contains("关于我们"));
        // The version row has no reply and comes from the app itself.
        assertTrue(shown, shown.contains("Android V"));
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "77");
        // The re-login failure must have reset the no-cache flag set before opening.
        assertFalse(WebNoCacheUtil.isWebNoCache());

        // Drops activities started while loading so the next lookups see only the row clicks.
        shadowOf(screen).clearNextStartedActivities();
        clickRow(screen, "关于我们");
        // A link on the app's own host is started directly with its URI.
        assertEquals(Uri.parse("https://m.shop.example/about"), shadowOf(screen).getNextStartedActivity().getData());
        clickRow(screen, "隐私政策");
        // A link on another host starts nothing until the dialog's positive button is pressed, and
        // the looper idle below lets that start run.
        assertNull(shadowOf(screen).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("https://other.example/privacy"), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void systemSettingsBoundAgainInDemoModeListTheDemoEntriesOnce() throws Exception {
        // The demo-mode preference is stored before opening so the settings list adds its demo
        // entries.
        AppPrefs.putString("SHOWPLAYPPID", "9");
        replies.put("/web/api/pageContent/query/list/v1", "{\"code\":0,\"data\":[{\"title\":\"系统设置\","
                + "\"children\":[{\"title\":\"关于我们\",\"link\":\"https://m.shop.example/about\"}]}]}");
        Activity screen = open("https://m.shop.example/member/setting");
        waitFor(screen, "退出演示机模式");
        RecyclerView list = screen.findViewById(R.id.rlv_user_setting);
        // Rebinding the adapter checks that a second bind does not add the demo entries again;
        // measure and layout make the RecyclerView create its rows so texts can see them.
        list.getAdapter().notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String shown = texts(list);
        // indexOf equal to lastIndexOf means the entry appears at most once.
        assertEquals(shown, shown.indexOf("演示机盘点"), shown.lastIndexOf("演示机盘点"));
        assertTrue(shown, shown.contains("关于我们\n") && shown.contains("退出演示机模式"));
    }

    /**
     * Finds the first view whose text contains title and walks up its parents to the nearest one
     * with a click listener, so the click lands where the listener is attached.
     */
    private static void clickRow(Activity screen, String title) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void passwordIsChangedWithTheOldAndNewPassword() throws Exception {
        // A false reply means a password already exists, which the screen shows before the form is
        // filled.
        replies.put("/web/api/user/checkPasswordIsNull/v1", "{\"code\":0,\"data\":false}");
        replies.put("/web/api/user/updatePassword/v2", "{\"code\":0,\"data\":true}");
        Activity screen = open("https://m.shop.example/member/password");
        // Waits for the screen to load before filling the fields.
        waitFor(screen, "已设置密码");
        ((EditText) screen.findViewById(R.id.et_user_password_old)).setText("old123");
        ((EditText) screen.findViewById(R.id.et_user_password_new)).setText("new456");
        screen.findViewById(R.id.btn_user_password_submit).performClick();
        String shown = waitFor(screen, "密码已修改");
        assertTrue(shown, shown.contains("密码已修改"));
        String update = find("/web/api/user/updatePassword/v2");
        assertTrue(update, update.contains("oldPwd=old123") && update.contains("newPwd=new456"));
    }

    @Test
    public void weChatAvatarIsDownloadedUploadedAndStored() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 bitmap compressed to a real PNG so the downloaded avatar decodes.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        avatar = png.toByteArray();
        replies.put("/sns/oauth2/access_token", "{\"access_token\":\"T1\",\"openid\":\"O1\"}");
        // The avatar URL points back at the mock server, so the download reaches the reply
        // override.
        replies.put("/sns/userinfo", "{\"headimgurl\":\"" + server.url("/head.png") + "\"}");
        replies.put("/web/api/fileService/getToken/v1", "{\"code\":0,\"data\":{\"token\":\"K\"}}");
        replies.put("/fileserver/upload", "{\"code\":0,\"data\":{\"fileUrl\":\"https://img.example/a.png\","
                + "\"fileRelativePath\":\"a.png\"}}");
        replies.put("/web/api/user/updateAvatar/v1", "{\"code\":0,\"data\":true}");
        // The wxCode query starts the avatar flow as the screen opens.
        Activity screen = open("https://m.shop.example/member/setting?wxCode=C1");
        String shown = waitFor(screen, "头像：https://img.example/a.png");
        // The request log is added to the message so a failure shows which steps ran.
        assertTrue(shown + requests, shown.contains("头像：https://img.example/a.png"));
        // The avatar update sends the file's relative path, not its full URL.
        assertTrue(find("/web/api/user/updateAvatar/v1").contains("avatar=a.png"));
    }

    @Test
    public void weChatAvatarThatFailsToDownloadIsNotUploaded() throws Exception {
        // avatar stays null here, so /head.png answers 404 and the download fails.
        replies.put("/sns/oauth2/access_token", "{\"access_token\":\"T1\",\"openid\":\"O1\"}");
        replies.put("/sns/userinfo", "{\"headimgurl\":\"" + server.url("/head.png") + "\"}");
        Activity screen = open("https://m.shop.example/member/setting?wxCode=C1");
        String shown = waitFor(screen, "微信头像下载失败");
        assertTrue(shown, shown.contains("微信头像下载失败"));
        String info = find("/sns/userinfo");
        assertTrue(info, info.contains("access_token=T1") && info.contains("openid=O1"));
        assertTrue(find("/sns/oauth2/access_token").contains("code=C1"));
        // A failed download must stop the flow before any file-service request.
        assertFalse(requests.toString(), requests.toString().contains("fileService"));
    }
}
