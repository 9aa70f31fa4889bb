package com.ch999.cart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ch999.cart.model.CartListData;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.ReplyServer;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Routers.Router;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cart.remote.AddressApi;
import okhttp3.Call;
import okhttp3.mockwebserver.RecordedRequest;

/** Cart, address, confirm order, pay result and order info screens opened by route, against replies per path. */
@RunWith(RobolectricTestRunner.class)
public class CartScreensTest {

    @Rule
    public final ReplyServer stand = new ReplyServer();
    private final Map<String, String> replies = stand.replies;
    private final Map<String, RecordedRequest> requests = stand.requests;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends CartScreenActivity> T open(String route, Class<T> screen, String... extras) {
        new Router.Builder().url(route).context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void await(CartScreenActivity screen, String line) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!screen.result.getText().toString().contains(line) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(screen.result.getText().toString(), screen.result.getText().toString().contains(line));
    }

    private static void click(CartScreenActivity screen, String label) {
        LinearLayout buttons = screen.findViewById(R.id.cart_buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static final String OK = "{\"code\":0,\"data\":{}}";

    @Test
    public void cartButtonsReachEachCartCall() throws Exception {
        String[][] calls = {{"collect", "products/batchCollect/v2"}, {"skus", "products/getSkus/v1"},
                {"spec", "tmpBasket/changeSpec/v2"},
                {"spec add", "tmpBasket/addCartByChangeSpec/v2"}, {"packing", "tmpBasket/bind/v1"},
                {"service", "tmpBasket/service/v1"}, {"rush", "rush/getRushResult/v2"},
                {"active price", "order/queryCartActivePriceInfo/v1"}, {"verify", "tmpBasket/settlementVerify/v1"},
                {"share", "cartShare/addCartShare/v1"}, {"share area", "cartShare/editCartShareArea/v1"}};
        for (String[] call : calls) {
            replies.put("/web/api/" + call[1], OK);
        }
        CartActivity screen = open("app/native/cart", CartActivity.class, "basketId", "3", "ppid", "42");
        for (String[] call : calls) {
            click(screen, call[0]);
            await(screen, call[0] + " ok");
        }
        assertEquals("42", requests.get("/web/api/tmpBasket/changeSpec/v2").getRequestUrl().queryParameter("ppid"));
        String body = requests.get("/web/api/tmpBasket/settlementVerify/v1").getBody().readUtf8();
        assertTrue(body, body.contains("\"basketIds\":[3]"));
    }

    @Test
    public void addressParsesTextAndLoadsNearShops() throws Exception {
        replies.put("/web/api/area/parseAddress/v1", OK);
        replies.put("/web/api/", OK);
        AddressActivity screen = open("app/native/cart/address", AddressActivity.class, "address", "张三 13800000000 某路1号");
        click(screen, "parse");
        await(screen, "parse ok");
        assertTrue(requests.get("/web/api/area/parseAddress/v1").getBody().readUtf8().contains("content="));
        click(screen, "near shops");
        await(screen, "near shops ");
    }

    @Test
    public void cartListsAndFiltersByCity() throws Exception {
        replies.put("/web/api/tmpBasket/list/v4", "{\"code\":0,\"data\":{}}");
        replies.put("/web/api/tmpBasket/filter/v1", "{\"code\":0,\"data\":{}}");
        CartActivity screen = open("app/native/cart", CartActivity.class);
        await(screen, "cart");
        screen.api.filterCart(screen, 7, "all", new ActivityJsonCallback<CartListData>(screen, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String msg, String userMsg, int stats) {
                screen.show("filtered");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        await(screen, "filtered");
        String body = requests.get("/web/api/tmpBasket/filter/v1").getBody().readUtf8();
        assertTrue(body, body.contains("\"cityId\":7"));
    }

    @Test
    public void addressesListAndAnEditSendsTheWholeClock() throws Exception {
        replies.put("/web/api/member/myAddress", "{\"code\":0,\"data\":[{},{}]}");
        replies.put("/web/api/member/editAddress", "{\"code\":0,\"data\":[{}]}");
        AddressActivity screen = open("app/native/cart/address", AddressActivity.class);
        await(screen, "2 addresses");
        new AddressApi().editAddress(screen, true, "n", "1", "s", "p", "d", true, 3, 4, "1", "2", 0,
                new ActivityJsonCallback<java.util.List<com.ch999.jiujibase.data.AddressBean>>(screen, new HttpCallback()) {
                    @Override
                    public void onSucc(Object data, String msg, String userMsg, int stats) {
                        screen.show("saved");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
        await(screen, "saved");
        String body = requests.get("/web/api/member/editAddress").getBody().readUtf8();
        long clock = Long.parseLong(body.replaceAll(".*T=(\\d+).*", "$1"));
        assertTrue(clock > 1_000_000_000_000L);
    }

    @Test
    public void confirmOrderCommitsAndTakesMsgWhenUserMsgIsAbsent() throws Exception {
        replies.put("/web/api/order/confirm/1/5/v3", "{\"code\":0,\"data\":{}}");
        replies.put("/web/api/order/queryYouHuiMaList/v2", "{\"code\":0,\"data\":{}}");
        ConfirmOrderActivity screen = open("app/native/cart/confirmOrder", ConfirmOrderActivity.class, "type", "1", "id", "5");
        await(screen, "confirm");
        await(screen, "coupons");
        replies.put("/web/api/order/submitOrder/v1", "{\"code\":0,\"data\":{\"order\":{\"id\":\"88\"}}}");
        click(screen, "commit");
        await(screen, "order 88");
        replies.put("/web/api/order/submitOrder/v1", "{\"code\":5,\"msg\":\"库存不足\"}");
        click(screen, "commit");
        await(screen, "2001 库存不足");
        replies.put("/web/api/order/submitOrder/v1", "{\"code\":1004}");
        click(screen, "commit");
        await(screen, "1004 1004");
        replies.put("/web/api/order/submitOrder/v1", "{\"code\":2000,\"data\":{\"refreshStockFlag\":true},\"userMsg\":\"库存已刷新\"}");
        click(screen, "commit");
        await(screen, "库存已刷新");
    }

    @Test
    public void confirmOrderButtonsReachStockCacheAddressAndCoupons() throws Exception {
        replies.put("/web/api/order/confirm/asyncData/v2", "{\"code\":0,\"data\":{},\"dialog\":\"明天到\"}");
        replies.put("/web/api/order/confirmOrderCache/v1", OK);
        replies.put("/web/api/order/confirmOrderAddress/v1", OK);
        replies.put("/web/api/youhuima/addOrSelectTmpCoupon/v1", OK);
        replies.put("/web/api/pointsMall/userWelfare/exchangeMemberCoupon/v1", OK);
        replies.put("/web/api/numberCard/give/v2", OK);
        replies.put("/app/3_0/PayHandler.ashx", "{\"code\":0,\"data\":\"checked\"}");
        ConfirmOrderActivity screen = open("app/native/cart/confirmOrder", ConfirmOrderActivity.class,
                "type", "1", "id", "5", "ppid", "42", "code", "C1", "couponId", "7", "cardId", "8", "payPwd", "pw");
        click(screen, "stock");
        await(screen, "stock 明天到");
        click(screen, "address save");
        await(screen, "address true");
        for (String label : new String[]{"coupon select", "coupon exchange", "number card"}) {
            click(screen, label);
            await(screen, label + " ok");
        }
        assertTrue(requests.get("/web/api/youhuima/addOrSelectTmpCoupon/v1").getBody().readUtf8().contains("code=C1"));
        click(screen, "payment check");
        await(screen, "pay checked");
        click(screen, "cache");
        long end = System.currentTimeMillis() + 5000;
        while (!requests.containsKey("/web/api/order/confirmOrderCache/v1") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(requests.get("/web/api/order/confirmOrderCache/v1").getBody().readUtf8().contains("5"));
    }

    @Test
    public void payResultShowsThePayStateAndACartCountAsSuccess() throws Exception {
        replies.put("/web/api/order/OrderCallback/v1", "{\"code\":0,\"data\":{}}");
        replies.put("/web/api/tmpBasket/add/v1", "{\"code\":0,\"data\":\"3\",\"userMsg\":\"已加入\"}");
        PayResultActivity screen = open("app/native/cart/payResult", PayResultActivity.class, "type", "1", "id", "5");
        await(screen, "pay state");
        screen.presenter.loadCartCount(screen, 9, 1);
        await(screen, "cart count true 已加入");
        replies.put("/web/api/lottery/payGiftLottery/v1", OK);
        replies.put("/web/api/lottery/lottery/v1", OK);
        replies.put("/cloudapi_nc/huishou/api/recycle/order/getSubStatusByNewSubId/v1",
                "{\"code\":0,\"data\":{\"hasRecoverSubId\":true,\"recoverOrderInfoLink\":\"link\"}}");
        click(screen, "gift");
        await(screen, "gift true");
        click(screen, "lottery");
        await(screen, "lottery true");
        click(screen, "recover");
        await(screen, "recover true");
        assertEquals("5", requests.get("/cloudapi_nc/huishou/api/recycle/order/getSubStatusByNewSubId/v1").getRequestUrl().queryParameter("newSubId"));
    }

    @Test
    public void orderInfoReservesTheProduct() throws Exception {
        replies.put("/web/api/order/getAddress/v1", "{\"code\":0,\"data\":[{}]}");
        replies.put("/web/api/products/deliveryType/v1", "{\"code\":0,\"data\":[{},{}]}");
        replies.put("/web/api/products/yuYueProduct/v2", "{\"code\":0,\"data\":\"\",\"userMsg\":\"预约成功\"}");
        OrderInfoActivity screen = open("app/native/cart/orderInfo", OrderInfoActivity.class, "ppid", "42");
        await(screen, "1 addresses");
        await(screen, "2 types");
        screen.reserve(1, "6");
        await(screen, "reserve true 预约成功");
        assertTrue(requests.get("/web/api/products/yuYueProduct/v2").getBody().readUtf8().contains("ppid=42"));
    }
}
