/*
 * Robolectric tests of the member club, coupon, pay password, history and favourites screens. Each
 * test first fills `replies` with a JSON body for each API path it expects to be called, then
 * opens the screen by its route URL. It waits with `waitFor` until the shown text holds the
 * expected parts, and drives the screen by typing into fields and clicking views. Finally it
 * checks the recorded requests through `find` or `requests` for the parameters the screen sent.
 * Every assertion passes the whole shown text as its message, so a failure prints what the screen
 * actually displayed.
 */
package com.ch999.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** VIP club, favourites and history, coupon centre and pay password, each opened by its route against MockWebServer. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserClubScreensTest extends AccountScreenTestBase {

    @Test
    public void vipClubBuildsItsRowsAndSectionsAndTakesAWish() throws Exception {
        // The index reply supplies the member name, points and sale title. The other five paths
        // fill the task rows and the numbered sections.
        replies.put("/web/api/vipClub/index/v4", "{\"code\":0,\"data\":{\"userInfo\":{\"avatar\":\"a.png\",\"nickName\":\"小王\"},"
                + "\"pointInfo\":{\"points\":320},\"sales\":[{\"title\":\"会员日特惠\"}],\"saleLink\":\"https://m.shop.example/sale\"}}");
        replies.put("/web/api/centerTask/getCenterTasks/v2", "{\"code\":0,\"data\":{\"dailyTasks\":[{\"title\":\"每日签到\"}],\"basicsTasks\":[{\"title\":\"完善资料\"}]}}");
        replies.put("/web/api/vipClub/getAdInfoList/v2", "{\"code\":0,\"data\":{\"addInfo\":[{\"title\":\"生日礼\"}],\"welfareInfo\":[]}}");
        replies.put("/web/api/vipClub/getExchangeGoods/v1", "{\"code\":0,\"data\":{\"exchangeGoods\":[{\"title\":\"数据线\"}]}}");
        replies.put("/web/api/pointsMall/userWelfare/partition/v1", "{\"code\":0,\"data\":{\"partition\":[{\"title\":\"数码专区\"}]}}");
        replies.put("/web/api/vipClub/addWish/v1", "{\"code\":0,\"data\":\"心愿已收到\"}");
        Activity screen = open("https://m.shop.example/member/vip");
        // Each part is checked only by containment, so the parts may appear anywhere and in any
        // order in the shown text. The tasks part needs the daily task and the basic task on
        // consecutive lines.
        String[] parts = {"行：1 18 22 5 17 19 8", "会员：小王", "积分：320", "特惠：会员日特惠", "任务：每日签到\n任务：完善资料",
                "栏目5：生日礼", "栏目22：无", "栏目17：数据线", "栏目8：数码专区"};
        String shown = waitFor(screen, parts);
        for (String part : parts) {
            assertTrue(shown, shown.contains(part));
        }
        ((EditText) screen.findViewById(R.id.et_user_vip_input)).setText("iPhone");
        screen.findViewById(R.id.btn_user_vip_wish).performClick();
        shown = waitFor(screen, "心愿已提交");
        // The reply's data text must come directly before the screen's own confirmation, on the
        // line above it.
        assertTrue(shown, shown.contains("心愿已收到\n心愿已提交"));
        // The typed text reaches the server as the `content` parameter of the wish request.
        assertTrue(find("/web/api/vipClub/addWish/v1").contains("content=iPhone"));
    }

    @Test
    public void vipClubShowsGloryStatusIphoneMemberAndMedals() throws Exception {
        // Only the four button endpoints get a reply here.
        replies.put("/web/api/userUpgrade/getUserGlorySystem/v1", "{\"code\":0,\"data\":{\"levelName\":\"钻石\",\"growthValue\":820}}");
        replies.put("/web/api/iphoneVip/buyVipStatus/v2", "{\"code\":0,\"data\":{\"canBuy\":true,\"message\":\"限时开通\"}}");
        replies.put("/web/api/iphoneVip/index/v4", "{\"code\":0,\"data\":{\"title\":\"苹果会员\",\"endTime\":\"2027-01-01\"}}");
        replies.put("/web/api/userMedal/getOnMedalCount/v1", "{\"code\":0,\"data\":{\"medalName\":\"早鸟\",\"medalCount\":3}}");
        Activity screen = open("https://m.shop.example/member/vip");
        // All four buttons are clicked before any wait, so the replies may land in any order. The
        // containment checks below do not depend on that order.
        for (int button : new int[] {R.id.btn_user_vip_glory, R.id.btn_user_vip_buy, R.id.btn_user_vip_iphone, R.id.btn_user_vip_medal}) {
            screen.findViewById(button).performClick();
        }
        // `canBuy: true` is expected to be shown as 可购买, followed by the reply's message.
        String[] parts = {"荣耀体系：钻石 820", "会员状态：可购买 限时开通", "iPhone 会员：苹果会员 2027-01-01", "勋章：早鸟 3"};
        String shown = waitFor(screen, parts);
        for (String part : parts) {
            assertTrue(shown, shown.contains(part));
        }
    }

    @Test
    public void vipIndexFailureShowsTheMessageAndAnExchangeCodeIsSent() throws Exception {
        // A non-zero code with a `msg`: the screen is expected to show that message next to 签到提示
        // rather than the club rows.
        replies.put("/web/api/vipClub/index/v4", "{\"code\":5,\"msg\":\"活动已结束\"}");
        replies.put("/web/api/vipClub/exchangeCode/v1", "{\"code\":0,\"data\":\"兑换成功\"}");
        Activity screen = open("https://m.shop.example/member/vip");
        String shown = waitFor(screen, "活动已结束");
        assertTrue(shown, shown.contains("签到提示") && shown.contains("活动已结束"));
        ((EditText) screen.findViewById(R.id.et_user_vip_input)).setText("2");
        screen.findViewById(R.id.btn_user_vip_exchange).performClick();
        // The reply's data and the screen's own 兑换完成 must sit on adjacent lines.
        shown = waitFor(screen, "兑换成功\n兑换完成");
        assertTrue(shown, shown.contains("兑换成功\n兑换完成"));
        assertTrue(find("/web/api/vipClub/exchangeCode/v1").contains("type=2"));
    }

    @Test
    public void couponCentreLoadsListsCancelsAnExchangeAndGivesANumberCard() throws Exception {
        // Only the second coupon carries an `integralCoupon`. Its id 7 and rule R1 are what the
        // cancel request must send later.
        replies.put("/web/api/youhuima/getYouHuiMaList/v3", "{\"code\":0,\"data\":{\"list\":[{\"name\":\"满100减10\",\"price\":\"10\"},"
                + "{\"name\":\"积分券\",\"price\":\"5\",\"integralCoupon\":{\"id\":7,\"ruleCode\":\"R1\"}}]}}");
        replies.put("/web/api/youhuima/getRecommendYouHuiMaList", "{\"code\":0,\"data\":{\"list\":[{\"name\":\"新人券\",\"price\":\"20\"}]}}");
        replies.put("/web/api/exchangeCode/checkUnionCoupon/v2", "{\"code\":0,\"data\":{\"permission\":true,\"message\":\"可领3张\"}}");
        replies.put("/web/api/exchangeCode/unionCouponList/v1", "{\"code\":0,\"data\":{\"list\":[{\"name\":\"联名券\",\"price\":\"30\"}]}}");
        replies.put("/web/api/exchangeCode/prizeExchangeCodeList/v2", "{\"code\":0,\"data\":{\"list\":[{\"name\":\"奖品券\",\"price\":\"8\"}]}}");
        replies.put("/web/api/youhuima/listMemberExchangeCoupon/v1", "{\"code\":0,\"data\":{\"list\":[{\"name\":\"会员专享\",\"price\":\"15\"}]}}");
        // This one list fails with code 3. It is expected to show as 失败 plus the message, while
        // the other lists still load.
        replies.put("/web/api/exchangeCode/serviceCodeList/v2", "{\"code\":3,\"msg\":\"暂无服务券\"}");
        replies.put("/web/api/exchangeCode/addPrizeCode/v2", "{\"code\":0,\"data\":{\"name\":\"兑换券\",\"price\":\"50\"}}");
        replies.put("/web/api/pointsMall/cancelExchangeCoupon/v1", "{\"code\":0,\"data\":\"已取消\"}");
        replies.put("/web/api/numberCard/give/v2", "{\"code\":0,\"data\":{\"title\":\"送你一张号码卡\",\"description\":\"月租8元\",\"url\":\"https://m.shop.example/card/C9\"}}");
        // The `cardId` in the route query is carried through to the number card request.
        Activity screen = open("https://m.shop.example/member/coupon?cardId=C9");
        // Each coupon line is the list label, the name, then ¥ and the price string. `permission:
        // true` shows as 可领取.
        String[] parts = {"我的优惠券：满100减10 ¥10", "我的优惠券：积分券 ¥5", "推荐优惠券：新人券 ¥20", "联合券权限：可领取 可领3张",
                "联合券：联名券 ¥30", "兑换码列表：奖品券 ¥8", "会员券：会员专享 ¥15", "服务券：失败 暂无服务券"};
        String shown = waitFor(screen, parts);
        for (String part : parts) {
            assertTrue(shown, shown.contains(part));
        }
        ((EditText) screen.findViewById(R.id.et_user_coupon_code)).setText("P1");
        screen.findViewById(R.id.btn_user_coupon_add).performClick();
        // The added code's name and price are shown under 添加兑换码 in the same name ¥price form.
        assertTrue(waitFor(screen, "添加兑换码：兑换券 ¥50").contains("添加兑换码：兑换券 ¥50"));
        screen.findViewById(R.id.btn_user_coupon_cancel).performClick();
        shown = waitFor(screen, "取消兑换：已取消");
        assertTrue(shown, shown.contains("取消兑换：已取消"));
        String cancel = find("/web/api/pointsMall/cancelExchangeCoupon/v1");
        // Both cancel parameters come from the integral coupon of the first list.
        assertTrue(cancel, cancel.contains("id=7") && cancel.contains("ruleCode=R1"));
        screen.findViewById(R.id.btn_user_coupon_give).performClick();
        // The share line joins the reply's title, description and url with single spaces.
        shown = waitFor(screen, "分享：送你一张号码卡 月租8元 https://m.shop.example/card/C9");
        assertTrue(shown, shown.contains("分享：送你一张号码卡 月租8元 https://m.shop.example/card/C9"));
        assertTrue(find("/web/api/numberCard/give/v2").contains("cardId=C9"));
    }

    @Test
    public void payPasswordSendsTheCodeAndIsUpdated() throws Exception {
        replies.put("/web/api/user/sendPayPwdVerify/v1", "{\"code\":0,\"data\":\"ok\"}");
        replies.put("/web/api/user/updatePayPassword/v2", "{\"code\":0,\"data\":true}");
        Activity screen = open("https://m.shop.example/member/payPassword");
        // The verification code is requested before any field is filled.
        screen.findViewById(R.id.btn_user_pay_password_send).performClick();
        assertTrue(waitFor(screen, "验证码已发送").contains("验证码已发送"));
        ((EditText) screen.findViewById(R.id.et_user_pay_password_code)).setText("1234");
        ((EditText) screen.findViewById(R.id.et_user_pay_password_old)).setText("111111");
        ((EditText) screen.findViewById(R.id.et_user_pay_password_new)).setText("222222");
        screen.findViewById(R.id.btn_user_pay_password_submit).performClick();
        assertTrue(waitFor(screen, "支付密码已修改").contains("支付密码已修改"));
        String update = find("/web/api/user/updatePayPassword/v2");
        // The three fields map to the request parameters `code`, `oldPayPassword` and
        // `payPassword`.
        assertTrue(update, update.contains("code=1234") && update.contains("oldPayPassword=111111")
                && update.contains("payPassword=222222"));
    }

    @Test
    public void historyListsDeletesAndAddsToCart() throws Exception {
        // 手机A is effective and can be added to the cart. 手机B has product type 1 and is not
        // effective.
        replies.put("/web/api/member/browsingHistory/v3", "{\"code\":0,\"data\":{\"records\":["
                + "{\"ppid\":11,\"productType\":0,\"productName\":\"手机A\",\"price\":\"99.00\",\"addCart\":true,\"effective\":true},"
                + "{\"ppid\":12,\"productType\":1,\"productName\":\"手机B\",\"effective\":false}]}}");
        replies.put("/web/api/userBrowse/delete/v2", "{\"code\":0,\"data\":true}");
        replies.put("/web/api/tmpBasket/add/v1", "{\"code\":0,\"data\":\"ok\"}");
        Activity screen = open("https://m.shop.example/member/collection?type=history");
        String shown = waitFor(screen, "共2条", "手机A", "手机B");
        assertTrue(shown, shown.contains("共2条") && shown.contains("¥99"));
        RecyclerView list = screen.findViewById(R.id.rv_user_collection);
        // The second laid-out row, 手机B, must show its delete icon.
        assertTrue(list.getChildAt(1).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.iv_add_cart).performClick();
        assertTrue(waitFor(screen, "已加入购物车").contains("已加入购物车"));
        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        assertTrue(waitFor(screen, "已删除").contains("已删除"));
        // The history delete id joins ppid and product type with a hyphen: ppid 12 and type 1 of
        // 手机B give 12-1.
        assertTrue(find("/web/api/userBrowse/delete/v2").contains("id=12-1"));
        // Adding to the cart sends the ppid of the first row, 11.
        assertTrue(find("/web/api/tmpBasket/add/v1").contains("ppid=11"));
    }

    @Test
    public void nextPageAppendsAndSelectAllDeletesEveryFavourite() throws Exception {
        // The path is kept because its reply is swapped for the second page below.
        String list = "/web/api/user/getMyCollectionByUserId/v1";
        replies.put(list, "{\"code\":0,\"data\":{\"records\":[{\"id\":5,\"ppid\":11,\"productName\":\"手机A\",\"effective\":true}]}}");
        replies.put("/web/api/user/deleteMyCollection/v1", "{\"code\":0,\"data\":true}");
        Activity screen = open("https://m.shop.example/member/collection");
        waitFor(screen, "共1条", "手机A");
        // Replacing the reply before clicking 'more' makes page two return only 手机B. Showing 共2条
        // proves the page was appended, not substituted.
        replies.put(list, "{\"code\":0,\"data\":{\"records\":[{\"id\":6,\"ppid\":12,\"productName\":\"手机B\",\"effective\":true}]}}");
        // `click` returns the text of the info view after the click, as the `equals` checks below
        // rely on.
        String shown = click(screen, R.id.btn_user_collection_more, R.id.tv_user_collection_info);
        shown = waitFor(screen, "共2条", "手机A", "手机B");
        assertTrue(shown, shown.contains("共2条") && shown.contains("手机A") && shown.contains("手机B"));
        // The 'more' request must start with the list path and `current=2` as its first query
        // parameter.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith(list + "?current=2")));

        screen.findViewById(R.id.btn_user_collection_edit).performClick();
        // With two favourites loaded, select all reports 已选2条.
        assertTrue(click(screen, R.id.btn_user_collection_select_all, R.id.tv_user_collection_info).equals("已选2条"));
        RecyclerView rows = screen.findViewById(R.id.rv_user_collection);
        // Runs the main looper's queued tasks so the rows are rebound before a checkbox is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.cb_edit)).isChecked());
        assertTrue(click(screen, R.id.btn_user_collection_deselect_all, R.id.tv_user_collection_info).equals("已选0条"));
        // Selects both again after the deselect, so the delete covers ids 5 and 6.
        click(screen, R.id.btn_user_collection_select_all, R.id.tv_user_collection_info);
        assertTrue(click(screen, R.id.btn_user_collection_delete, R.id.tv_user_collection_info).equals("已删除"));
        // Both collection ids go in one parameter, joined by a comma, which is URL-encoded as %2C:
        // 5 and 6 give 5%2C6.
        assertTrue(find("/web/api/user/deleteMyCollection/v1").contains("collectionId=5%2C6"));
    }
}
