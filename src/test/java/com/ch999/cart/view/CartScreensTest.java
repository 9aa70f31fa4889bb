/*
 * Robolectric tests that open each cart-module screen through the Router and feed it canned JSON
 * replies keyed by request path. Each test presses the screen's labelled buttons, then checks the
 * text each reply writes into the screen's result view and the requests the screen sent. The
 * helpers open, click and await form the shared sequence: resolve the route, build the screen with
 * extras, click a button, then poll until the expected line appears.
 */
package com.ch999.cart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.ReplyServer;
import com.scorpio.mylib.Routers.Router;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/** Cart, address, confirm order, pay result and order info screens opened by route, against replies per path. */
@RunWith(RobolectricTestRunner.class)
public class CartScreensTest {

    /**
     * Field initializers run in textual order, so this rule must come before the two fields that
     * read its maps.
     */
    @Rule
    public final ReplyServer stand = new ReplyServer();
    /**
     * Maps a request path, such as "/web/api/tmpBasket/list/v4", to the JSON body served for it; a
     * test may replace an entry before clicking again.
     */
    private final Map<String, String> replies = stand.replies;
    /**
     * Holds the RecordedRequest for each path the screens called, used to check the sent query or
     * body.
     */
    private final Map<String, RecordedRequest> requests = stand.requests;
    /**
     * A plain Activity that serves only as the context the Router starts screens from; it is
     * rebuilt before each test.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends CartScreenActivity> T open(String route, Class<T> screen, String... extras) {
        new Router.Builder().url(route).context(main).navigate();
        // The Router only records the start on the shadow, so the intent is taken here and the
        // test builds the screen itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Confirms that the route resolved to the expected screen class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Extras are flat key/value pairs, for example ("basketId", "3") becomes extra basketId =
        // "3"; an odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Polls for up to 5 seconds until the result text contains the line. A line is matched as a
     * substring, so earlier output in the view does not disturb the check.
     */
    private static void await(CartScreenActivity screen, String line) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!screen.result.getText().toString().contains(line) && System.currentTimeMillis() < end) {
            // Idling the main looper runs the reply callbacks that the network threads posted to
            // it, and the short sleep gives those threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The full result text is the failure message, so a mismatch shows what the screen
        // actually printed.
        assertTrue(screen.result.getText().toString(), screen.result.getText().toString().contains(line));
    }

    private static void click(CartScreenActivity screen, String label) {
        // Every child of this layout is cast to Button, so any other view type here would throw
        // ClassCastException.
        LinearLayout buttons = screen.findViewById(R.id.cart_buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            // Labels must match exactly; the first matching button is clicked.
            if (button.getText().toString().equals(label)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * The smallest success reply: code 0 with an empty data object.
     */
    private static final String OK = "{\"code\":0,\"data\":{}}";

    @Test
    public void cartButtonsShowTheValuesOfEachCartReply() throws Exception {
        // Each row holds the button label, the path under /web/api/, the data JSON, and the line
        // the screen must print for it.
        String[][] calls = {{"collect", "products/batchCollect/v2", "\"已收藏2件\"", "collect 已收藏2件"},
                {"skus", "products/getSkus/v1", "[{\"ppid\":\"42\",\"name\":\"黑色 128G\",\"price\":\"3999\"}]", "skus \n42 黑色 128G 3999"},
                {"spec", "tmpBasket/changeSpec/v2", "{\"ppid\":\"43\",\"name\":\"白色\",\"price\":\"4099\"}", "spec 43 白色 4099"},
                {"spec add", "tmpBasket/addCartByChangeSpec/v2", "\"b9\"", "spec add b9"},
                {"packing", "tmpBasket/bind/v1", "\"礼盒\"", "packing 礼盒"},
                {"service", "tmpBasket/service/v1", "\"贴膜\"", "service 贴膜"},
                {"rush", "rush/getRushResult/v2", "\"限购1件\"", "rush 限购1件"},
                {"active price", "order/queryCartActivePriceInfo/v1", "{\"activeName\":\"秒杀\",\"activePrice\":\"3799\"}", "active price 秒杀 3799"},
                {"verify", "tmpBasket/settlementVerify/v1", "{\"title\":\"库存紧张\",\"confirmLink\":\"l1\"}", "verify 库存紧张 l1"},
                {"share", "cartShare/addCartShare/v1", "{\"shareId\":\"s1\",\"cityName\":\"昆明\",\"shareUrl\":\"u1\"}", "share s1 昆明 u1"},
                {"share area", "cartShare/editCartShareArea/v1", "{\"shareId\":\"s1\",\"cityName\":\"大理\",\"shareUrl\":\"u1\"}", "share area s1 大理 u1"}};
        for (String[] call : calls) {
            // Wraps each data payload in a code-0 envelope, for example {"code":0,"data":"b9"} for
            // "spec add".
            replies.put("/web/api/" + call[1], "{\"code\":0,\"data\":" + call[2] + "}");
        }
        CartActivity screen = open("app/native/cart", CartActivity.class, "basketId", "3", "ppid", "42", "count", "2",
                "shareId", "s1", "cityId", "5301");
        // Each click waits for its own line before the next click, so replies are checked one at a
        // time.
        for (String[] call : calls) {
            click(screen, call[0]);
            await(screen, call[3]);
        }
        // These three calls send JSON bodies with basketId as the number 3 and ppid as the string
        // "42", both taken from the extras.
        for (String path : new String[]{"products/batchCollect/v2", "rush/getRushResult/v2", "order/queryCartActivePriceInfo/v1"}) {
            String sent = requests.get("/web/api/" + path).getBody().readUtf8();
            assertTrue(sent, sent.contains("\"basketId\":3") && sent.contains("\"ppid\":\"42\""));
        }
        assertTrue(requests.get("/web/api/cartShare/addCartShare/v1").getBody().readUtf8().contains("\"basketIds\":[3]"));
        String area = requests.get("/web/api/cartShare/editCartShareArea/v1").getBody().readUtf8();
        assertTrue(area, area.contains("\"shareId\":\"s1\"") && area.contains("\"cityId\":5301"));
        // changeSpec carries ppid in the query rather than in the body.
        assertEquals("42", requests.get("/web/api/tmpBasket/changeSpec/v2").getRequestUrl().queryParameter("ppid"));
        String body = requests.get("/web/api/tmpBasket/settlementVerify/v1").getBody().readUtf8();
        assertTrue(body, body.contains("\"basketIds\":[3]"));
    }

    @Test
    public void addressParsesTextAndLoadsNearShops() throws Exception {
        replies.put("/web/api/area/parseAddress/v1", "{\"code\":0,\"data\":{\"name\":\"张三\",\"phone\":\"13800000000\",\"address\":\"某路1号\",\"cityId\":5301}}");
        // The near-shops reply is registered under the bare API prefix path.
        replies.put("/web/api/", "{\"code\":0,\"data\":[{\"id\":7,\"name\":\"北京路店\",\"address\":\"北京路2号\",\"distance\":\"1.2km\"}]}");
        AddressActivity screen = open("app/native/cart/address", AddressActivity.class, "address", "张三 13800000000 某路1号");
        click(screen, "parse");
        await(screen, "parse 张三 13800000000 某路1号 5301");
        // parseAddress sends the pasted text as a form field named content.
        assertTrue(requests.get("/web/api/area/parseAddress/v1").getBody().readUtf8().contains("content="));
        click(screen, "near shops");
        await(screen, "near shops \n7 北京路店 北京路2号 1.2km");
    }

    @Test
    public void cartListsFiltersUpdatesAndDeletesAnEntry() throws Exception {
        replies.put("/web/api/tmpBasket/list/v4", "{\"code\":0,\"data\":{\"cartList\":[{\"basketId\":3,\"ppid\":\"42\",\"name\":\"手机\",\"price\":\"3999\",\"count\":2}]}}");
        replies.put("/web/api/tmpBasket/filter/v1", "{\"code\":0,\"data\":{\"cartList\":[{\"basketId\":4,\"ppid\":\"43\",\"name\":\"耳机\",\"price\":\"199\",\"count\":1}]}}");
        replies.put("/web/api/tmpBasket/update/v2", "{\"code\":0,\"data\":{\"basketId\":3,\"count\":5,\"price\":\"19995\"}}");
        replies.put("/web/api/tmpBasket/delete/v2", "{\"code\":0,\"data\":\"已删除1件\"}");
        CartActivity screen = open("app/native/cart", CartActivity.class, "cityId", "7", "filter", "all", "basketId", "3", "count", "5");
        // The cart list loads on opening, without a click, and prints as basketId, ppid, name,
        // price and count ("x2").
        await(screen, "cart\n3 42 手机 3999 x2");
        click(screen, "filter");
        await(screen, "filter \n4 43 耳机 199 x1");
        String body = requests.get("/web/api/tmpBasket/filter/v1").getBody().readUtf8();
        // The filter body carries the cityId extra as a JSON number.
        assertTrue(body, body.contains("\"cityId\":7"));
        click(screen, "update");
        await(screen, "update 3 x5 19995");
        click(screen, "delete");
        await(screen, "delete 已删除1件");
        // Delete sends the basketId extra, 3, in a JSON body.
        assertTrue(requests.get("/web/api/tmpBasket/delete/v2").getBody().readUtf8().contains("\"basketId\":3"));
    }

    @Test
    public void addressButtonsShowEachReplyAndAnEditSendsTheWholeClock() throws Exception {
        // The address list is fetched on opening and must print both entries before the buttons
        // are tried.
        replies.put("/web/api/member/myAddress", "{\"code\":0,\"data\":[{\"id\":1,\"name\":\"张三\",\"phone\":\"138\",\"address\":\"某路1号\"},{\"id\":2,\"name\":\"李四\",\"phone\":\"139\",\"address\":\"某路2号\"}]}");
        String one = "{\"id\":1,\"name\":\"张三\",\"phone\":\"138\",\"address\":\"某路1号\"}";
        String[][] calls = {{"default 1", "member/defaultAddress", "true", "default 1 true"},
                {"delete 2", "member/deletAddress", "\"已删除\"", "delete 2 已删除"},
                {"detail 1", "member/getOneAddress", one, "detail 1 张三 138 某路1号"},
                {"gov addresses", "order/getGovAddress/v1", "[" + one + "]", "gov addresses \n1 张三 138 某路1号"},
                {"check gov", "order/checkGovAddress/v1", "{\"pass\":false,\"tips\":\"不在服务区\"}", "check gov false 不在服务区"},
                {"keyword", "member/getAddressByKeyword/v3", "[{\"name\":\"广场\",\"address\":\"某路3号\",\"lat\":\"25.0\",\"lng\":\"102.7\"}]", "keyword \n广场 某路3号 25.0 102.7"},
                {"location", "member/getAddressByLocation", "{\"cityId\":5301,\"cityName\":\"昆明\",\"address\":\"某路4号\"}", "location 5301 昆明 某路4号"},
                {"street", "member/getStreetByPosition", "{\"address\":\"某路5号\",\"streets\":[\"某街\"]}", "street 某路5号\n某街"},
                {"save", "member/editAddress", "[" + one + "]", "save \n1 张三 138 某路1号"}};
        for (String[] call : calls) {
            replies.put("/web/api/" + call[1], "{\"code\":0,\"data\":" + call[2] + "}");
        }
        // Supplies every value the nine buttons send: the address id, regional code, keyword,
        // city, coordinates, name and phone.
        AddressActivity screen = open("app/native/cart/address", AddressActivity.class, "addressId", "1", "regional", "r1",
                "keyword", "广场", "cityId", "5301", "lat", "25.0", "lng", "102.7", "name", "张三", "phone", "138");
        await(screen, "addresses\n1 张三 138 某路1号\n2 李四 139 某路2号");
        for (String[] call : calls) {
            click(screen, call[0]);
            await(screen, call[3]);
        }
        // The "delete 2" button sends id=2 as a form field, not the addressId extra.
        assertTrue(requests.get("/web/api/member/deletAddress").getBody().readUtf8().contains("id=2"));
        // The regional extra reaches checkGovAddress as a query parameter.
        assertEquals("r1", requests.get("/web/api/order/checkGovAddress/v1").getRequestUrl().queryParameter("regional"));
        // The lat extra is sent under the name latitude.
        assertEquals("25.0", requests.get("/web/api/member/getStreetByPosition").getRequestUrl().queryParameter("latitude"));
        String body = requests.get("/web/api/member/editAddress").getBody().readUtf8();
        // Accepts the name either URL-encoded or raw in the form body.
        assertTrue(body, body.contains("name=%E5%BC%A0%E4%B8%89") || body.contains("name=张三"));
        // Pulls the digits after T= from the body. A value above 10^12 shows the clock was sent in
        // milliseconds, since seconds would be many times smaller.
        long clock = Long.parseLong(body.replaceAll(".*T=(\\d+).*", "$1"));
        assertTrue(clock > 1_000_000_000_000L);
    }

    @Test
    public void confirmOrderCommitsAndTakesMsgWhenUserMsgIsAbsent() throws Exception {
        // The confirm path is built from the extras, so type 1 and id 5 give order/confirm/1/5/v3.
        replies.put("/web/api/order/confirm/1/5/v3", "{\"code\":0,\"data\":{\"totalPrice\":\"7998\",\"products\":[{\"ppid\":\"42\",\"name\":\"手机\",\"price\":\"3999\",\"count\":2}]}}");
        replies.put("/web/api/order/queryYouHuiMaList/v2", "{\"code\":0,\"data\":{\"list\":[{\"code\":\"C1\",\"title\":\"满减\",\"price\":\"50\"}]}}");
        replies.put("/web/api/order/checkHavePayPwd/v1", "{\"code\":0,\"data\":true}");
        replies.put("/web/api/user/getGoodProductLimitReturn/v2", "{\"code\":0,\"data\":{\"limit\":true,\"tips\":\"等级不足\"}}");
        replies.put("/web/api/order/getOrderAddressInfo/v1", "{\"code\":0,\"data\":{\"id\":12,\"name\":\"张三\",\"phone\":\"138\",\"address\":\"某路1号\"}}");
        ConfirmOrderActivity screen = open("app/native/cart/confirmOrder", ConfirmOrderActivity.class, "type", "1", "id", "5",
                "distribution", "express", "addressId", "12", "pay", "2");
        // The five replies load on opening; each await checks one of them in turn.
        await(screen, "confirm 7998\n42 手机 3999 x2");
        await(screen, "coupons\nC1 满减 50");
        await(screen, "switch true");
        await(screen, "limited true 等级不足");
        await(screen, "address detail 12 张三 138 某路1号");
        // The submit reply is set only now, and it is replaced before each later click to try
        // another outcome.
        replies.put("/web/api/order/submitOrder/v1", "{\"code\":0,\"data\":{\"order\":{\"id\":\"88\"}}}");
        click(screen, "commit");
        await(screen, "order 88");
        String order = requests.get("/web/api/order/submitOrder/v1").getBody().readUtf8();
        // The commit form carries the distribution, addressId (as address) and pay extras.
        assertTrue(order, order.contains("distribution=express") && order.contains("address=12") && order.contains("pay=2"));
        replies.put("/web/api/order/submitOrder/v1", "{\"code\":5,\"msg\":\"库存不足\"}");
        click(screen, "commit");
        // A non-zero code of 5 with a msg is shown as 2001 followed by that msg.
        await(screen, "2001 库存不足");
        replies.put("/web/api/order/submitOrder/v1", "{\"code\":1004}");
        click(screen, "commit");
        // With neither msg nor userMsg, the code 1004 is printed in place of the message.
        await(screen, "1004 1004");
        replies.put("/web/api/order/submitOrder/v1", "{\"code\":2000,\"data\":{\"refreshStockFlag\":true},\"userMsg\":\"库存已刷新\"}");
        click(screen, "commit");
        // A 2000 reply with refreshStockFlag shows its userMsg.
        await(screen, "库存已刷新");
    }

    @Test
    public void confirmOrderShowsWhyTheConfirmInfoFailed() throws Exception {
        replies.put("/web/api/order/confirm/1/5/v3", "{\"code\":5,\"userMsg\":\"订单已失效\"}");
        ConfirmOrderActivity screen = open("app/native/cart/confirmOrder", ConfirmOrderActivity.class, "type", "1", "id", "5");
        // When the confirm info fails, the screen prints the reply's userMsg after "confirm
        // failed".
        await(screen, "confirm failed 订单已失效");
    }

    @Test
    public void confirmOrderButtonsReachStockCacheAddressAndCoupons() throws Exception {
        replies.put("/web/api/order/confirm/asyncData/v2", "{\"code\":0,\"data\":{\"stockText\":\"有货\",\"arriveTime\":\"明天\"},\"dialog\":\"明天到\"}");
        replies.put("/web/api/order/confirmOrderCache/v1", OK);
        replies.put("/web/api/order/confirmOrderAddress/v1", "{\"code\":0,\"data\":{},\"userMsg\":\"地址已更新\"}");
        replies.put("/web/api/youhuima/addOrSelectTmpCoupon/v1", "{\"code\":0,\"data\":{\"list\":[{\"code\":\"C1\",\"title\":\"满减\",\"price\":\"50\"}]}}");
        replies.put("/web/api/pointsMall/userWelfare/exchangeMemberCoupon/v1", "{\"code\":0,\"data\":{\"couponMa\":\"M7\"}}");
        replies.put("/web/api/numberCard/give/v2", "{\"code\":0,\"data\":{\"title\":\"号卡\",\"url\":\"u8\"}}");
        // The payment check goes to a path outside /web/api/.
        replies.put("/app/3_0/PayHandler.ashx", "{\"code\":0,\"data\":\"checked\"}");
        ConfirmOrderActivity screen = open("app/native/cart/confirmOrder", ConfirmOrderActivity.class,
                "type", "1", "id", "5", "ppid", "42", "code", "C1", "couponId", "7", "cardId", "8", "payPwd", "pw",
                "addressId", "12", "name", "张三", "phone", "138", "recommendIds", "r1", "distribution", "1");
        click(screen, "stock");
        await(screen, "stock 有货 明天 明天到");
        // The stock request sends type=shop, a value that comes from none of the extras.
        assertTrue(requests.get("/web/api/order/confirm/asyncData/v2").getBody().readUtf8().contains("type=shop"));
        click(screen, "address save");
        await(screen, "address true 地址已更新");
        String address = requests.get("/web/api/order/confirmOrderAddress/v1").getBody().readUtf8();
        // The address save sends a JSON body built from the name and addressId extras.
        assertTrue(address, address.contains("\"name\":\"张三\"") && address.contains("\"id\":12"));
        String[][] coupons = {{"coupon select", "coupon select coupons\nC1 满减 50"}, {"coupon exchange", "coupon exchange M7"},
                {"number card", "number card 号卡 u8"}};
        for (String[] coupon : coupons) {
            click(screen, coupon[0]);
            await(screen, coupon[1]);
        }
        // The selected coupon code C1 comes from the code extra.
        assertTrue(requests.get("/web/api/youhuima/addOrSelectTmpCoupon/v1").getBody().readUtf8().contains("code=C1"));
        // These replies are registered only after the coupon checks, just before their buttons are
        // pressed.
        replies.put("/web/api/tmpBasket/removeRecommend/v1", "{\"code\":0,\"data\":\"\"}");
        replies.put("/web/api/tmpBasket/buy/v5", "{\"code\":0,\"data\":\"b77\"}");
        click(screen, "remove recommend");
        // Removing a recommendation prints the recommendIds extra, r1.
        await(screen, "order detail true r1");
        click(screen, "buy now");
        await(screen, "coupon true b77");
        click(screen, "payment check");
        await(screen, "pay checked");
        // The cache call prints no line, so the test instead polls the recorded requests until the
        // path appears, for up to 5 seconds.
        click(screen, "cache");
        long end = System.currentTimeMillis() + 5000;
        while (!requests.containsKey("/web/api/order/confirmOrderCache/v1") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The cache body must contain the id extra, 5.
        assertTrue(requests.get("/web/api/order/confirmOrderCache/v1").getBody().readUtf8().contains("5"));
    }

    @Test
    public void payResultShowsThePayStateAndACartCountAsSuccess() throws Exception {
        replies.put("/web/api/order/OrderCallback/v1", "{\"code\":0,\"data\":{\"status\":\"未支付\",\"price\":\"99\",\"payTime\":\"\"}}");
        replies.put("/web/api/tmpBasket/add/v1", "{\"code\":0,\"data\":\"3\",\"userMsg\":\"已加入\"}");
        PayResultActivity screen = open("app/native/cart/payResult", PayResultActivity.class, "type", "1", "id", "5",
                "ppid", "9", "count", "1");
        // The pay state loads on opening and prints the status and price.
        await(screen, "pay state 未支付 99");
        click(screen, "add to cart");
        // The add-to-cart reply counts as success and is printed with its userMsg.
        await(screen, "cart count true 已加入");
        replies.put("/web/api/lottery/payGiftLottery/v1", "{\"code\":0,\"data\":{\"payGiftId\":\"g1\",\"name\":\"耳机\",\"batch\":\"b2\"}}");
        replies.put("/web/api/lottery/lottery/v1", "{\"code\":0,\"data\":{\"prizeId\":\"p3\",\"prizeName\":\"充电宝\"},\"userMsg\":\"恭喜\"}");
        // The recover request goes to a path outside /web/api/.
        replies.put("/cloudapi_nc/huishou/api/recycle/order/getSubStatusByNewSubId/v1",
                "{\"code\":0,\"data\":{\"hasRecoverSubId\":true,\"recoverOrderInfoLink\":\"link\"}}");
        click(screen, "gift");
        await(screen, "gift true g1 耳机 b2");
        click(screen, "lottery");
        await(screen, "lottery true p3 充电宝 恭喜");
        click(screen, "recover");
        await(screen, "recover true link");
        // The id extra, 5, is sent as newSubId in the query.
        assertEquals("5", requests.get("/cloudapi_nc/huishou/api/recycle/order/getSubStatusByNewSubId/v1").getRequestUrl().queryParameter("newSubId"));
    }

    @Test
    public void orderInfoReservesTheProduct() throws Exception {
        replies.put("/web/api/order/getAddress/v1", "{\"code\":0,\"data\":[{\"id\":1,\"name\":\"张三\",\"phone\":\"138\",\"address\":\"某路1号\"}]}");
        replies.put("/web/api/products/deliveryType/v1", "{\"code\":0,\"data\":[{\"type\":1,\"name\":\"到店\"},{\"type\":2,\"name\":\"快递\"}]}");
        replies.put("/web/api/products/yuYueProduct/v2", "{\"code\":0,\"data\":\"\",\"userMsg\":\"预约成功\"}");
        replies.put("/web/api/cityService/cityAndNearStore/v1", "{\"code\":0,\"data\":{\"cityName\":\"昆明\",\"stores\":[{\"id\":6,\"name\":\"北京路店\",\"address\":\"北京路2号\",\"distance\":\"1km\"}]}}");
        replies.put("/web/api/products/car-prompt-note/v1", "{\"code\":0,\"data\":{\"prompt\":\"请提前一天预约\"}}");
        OrderInfoActivity screen = open("app/native/cart/orderInfo", OrderInfoActivity.class, "ppid", "42", "cityId", "5301",
                "deliveryType", "1", "deliveryId", "6");
        // The addresses, delivery types, nearby stores and prompt all load on opening, each
        // awaited in turn.
        await(screen, "addresses\n1 张三 138 某路1号");
        await(screen, "types\n1 到店\n2 快递");
        await(screen, "stores 昆明\n6 北京路店 北京路2号 1km");
        // The cityId extra goes to the store lookup as a query parameter.
        assertEquals("5301", requests.get("/web/api/cityService/cityAndNearStore/v1").getRequestUrl().queryParameter("cityId"));
        await(screen, "请提前一天预约");
        click(screen, "reserve");
        await(screen, "reserve true 预约成功");
        String body = requests.get("/web/api/products/yuYueProduct/v2").getBody().readUtf8();
        // The reserve form carries the ppid, deliveryType and deliveryId extras.
        assertTrue(body, body.contains("ppid=42") && body.contains("deliveryType=1") && body.contains("deliveryId=6"));
    }
}
