/*
 * Robolectric tests for the product detail screen, one per user action, against a MockWebServer
 * whose dispatcher answers each request from a map keyed by API path. setUp starts the server and
 * points HttpHelper's host property at it, and tearDown clears that property. Each test fills the
 * replies map before open() launches the screen through its route, and open() idles until the
 * page's chain of loads settles. The test then clicks or types through the helpers and reads
 * results from views, LiveData and the recorded requests. statusAfter clears the shared status
 * view first, so each action's message can be awaited on its own.
 */
package com.ch999.product

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.ch999.home.view.MainActivity
import com.ch999.product.data.ProDetailFloorType
import com.ch999.product.view.ProductDetailActivity
import com.ch999.product.view.ProductDetailFragment
import com.scorpio.baselib.http.HttpHelper
import com.scorpio.mylib.Routers.Router
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.RouterPaths
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The product detail screen, opened by its route, against MockWebServer replies: one test per action.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailScreenTest {

    /**
     * Started anew for every test in setUp and shut down in tearDown.
     */
    private lateinit var server: MockWebServer
    /**
     * Keyed by the request path with the leading "/web/api/" removed; a path with no entry gets a
     * 404 reply.
     */
    private val replies = HashMap<String, String>()
    /**
     * Appended to by the dispatcher while the test thread reads it, which is why it is a
     * copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private lateinit var activity: ProductDetailActivity
    private lateinit var fragment: ProductDetailFragment

    @Before
    fun setUp() {
        server = MockWebServer()
        // Every request is recorded before it is answered, so request() can also find requests
        // whose replies were 404s.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // The query string is not part of the key, so one reply serves a path whatever
                // parameters are sent, such as ppid 7 and ppid 8.
                val body = replies[request.requestUrl!!.encodedPath.removePrefix("/web/api/")]
                    ?: return MockResponse().setResponseCode(404).setBody("{\"code\":404,\"userMsg\":\"no reply\"}")
                return MockResponse().setBody(body)
            }
        }
        server.start()
        // Points HttpHelper's host property at the mock server's base URL.
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Cleared so that a later test does not use the URL of a server that has been shut down.
        System.clearProperty(HttpHelper.HOST_PROPERTY)
        server.shutdown()
    }

    /**
     * Adds the success envelope. Tests that need a non-zero code or a userMsg write the whole body
     * into replies directly.
     */
    private fun reply(path: String, data: String) {
        replies[path] = "{\"code\":0,\"userMsg\":\"\",\"data\":$data}"
    }

    /**
     * Goes through MainActivity and the router, so the screen gets the Intent the route builds for
     * ppid=7 rather than one made by hand.
     */
    private fun open() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Router.Builder().url(RouterPaths.PRODUCT_DETAIL + "?ppid=7").context(main).navigate()
        val intent: Intent = shadowOf(main).nextStartedActivity
        activity = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment
        // the page's loads (and the loads their replies start) are answered before a test acts
        var sent = -1
        // Repeats rounds of about 300 ms of idling until a round records no new request. For
        // example, if the counts after each round are 4, then 7, then 7, it stops after the third
        // round, once replies that started further loads have been answered.
        while (sent != requests.size) {
            sent = requests.size
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }

    /**
     * Stops after 5 seconds without failing, so a condition that never becomes true shows up in
     * the assertion that follows.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Throws a NullPointerException if the LiveData still holds no value when idleUntil gives up.
     */
    private fun <T> await(data: LiveData<T>): T {
        idleUntil { data.value != null }
        return data.value!!
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun text(parent: Int, id: Int) = activity.findViewById<View>(parent).findViewById<TextView>(id).text.toString()

    /**
     * Takes the latest matching request, so after repeated actions the assertions see the most
     * recent body. It throws if no request matched.
     */
    private fun request(path: String) = requests.last { it.path!!.contains(path) }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun type(id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    /** The texts of the rows in the list [id]. */
    private fun rows(id: Int) = activity.findViewById<LinearLayout>(id).let { box ->
        (0 until box.childCount).map { (box.getChildAt(it) as TextView).text.toString() }
    }

    private fun clickRow(id: Int, index: Int) = activity.findViewById<LinearLayout>(id).getChildAt(index).performClick()

    /**
     * Clearing the status first means a message that matches the previous one, or one left from an
     * earlier action, cannot satisfy the wait.
     */
    private fun statusAfter(action: () -> Unit): String {
        activity.findViewById<TextView>(R.id.tv_product_status).text = ""
        action()
        idleUntil { text(R.id.tv_product_status).isNotEmpty() }
        return text(R.id.tv_product_status)
    }

    @Test
    fun pageLoadShowsTheProductAndTheWaterfall() {
        reply("sc/products/getDetailStatic/v3", "{\"productName\":\"演示手机\",\"serviceContent\":[{\"title\":\"七天无理由退货\"}]}")
        reply("nocache/recommend/waterfallFlow/products/v1",
            "{\"current\":1,\"records\":[{\"name\":\"耳机\",\"price\":\"99\"},{\"isDajiangProduct\":true,\"ppid\":\"15\",\"name\":\"无人机\",\"price\":\"2999\"}]}")
        open()
        idleUntil { text(R.id.tv_product_name).isNotEmpty() && text(R.id.tv_product_recommend).isNotEmpty() }
        assertEquals("演示手机", text(R.id.tv_product_name))
        assertEquals("为你推荐 2 件", text(R.id.tv_product_recommend))
        val waterfall = activity.findViewById<LinearLayout>(R.id.ll_product_waterfall)
        // Each waterfall entry is a LinearLayout whose first child shows the name and price. The
        // second child adds the entry to the cart and the third adds it to favourites.
        assertEquals(listOf("耳机 99", "无人机 2999"), (0..1).map { ((waterfall.getChildAt(it) as LinearLayout).getChildAt(0) as TextView).text.toString() })
        replies["tmpBasket/add/v1"] = "{\"code\":0,\"userMsg\":\"已加入\",\"data\":\"b-9\"}"
        replies["products/collectGoods/v1"] = "{\"code\":0,\"userMsg\":\"收藏成功\",\"data\":{}}"
        val drone = waterfall.getChildAt(1) as LinearLayout
        // The first add uses the default count, and the status joins the reply's userMsg with its
        // data.
        assertEquals("已加入 b-9", statusAfter { drone.getChildAt(1).performClick() })
        // The second entry is marked isDajiangProduct in the reply, and the cart result is
        // expected to carry "daJiang" as its second value.
        assertEquals("daJiang", fragment.waterWallViewModel.cartResult.value!!.data.second)
        type(R.id.et_product_count, "3")
        // With a count of 3 typed in, the test expects a fixed success message instead of the
        // server's userMsg.
        assertEquals("加入购物车成功", statusAfter { drone.getChildAt(1).performClick() })
        assertTrue(request("tmpBasket/add/v1").body.readUtf8().contains("count=3"))
        assertEquals("收藏成功", statusAfter { drone.getChildAt(2).performClick() })
        // Matches the "current": 1 of the waterfall reply.
        assertEquals(1, fragment.waterWallViewModel.currentPage)
        // Measured and laid out so that the RecyclerView creates its service rows.
        val services = activity.findViewById<RecyclerView>(R.id.rv_product_services).apply { measure(0, 0); layout(0, 0, 1000, 500) }
        assertEquals("七天无理由退货", services.getChildAt(0).findViewById<TextView>(R.id.tv_service_title).text.toString())
        assertEquals("7", request("getDetailStatic").requestUrl!!.queryParameter("ppid"))
        // a city id of 0 goes out empty
        assertEquals("", request("productCityDetail/v4").requestUrl!!.queryParameter("cityId"))
    }

    @Test
    fun pageLoadShowsCityDetailPricesAndIntroduction() {
        reply("cc/products/productCityDetail/v4", "{\"price\":\"4999\",\"stockText\":\"现货\"}")
        reply("nc/products/getDetailNotCache/v1",
            "{\"discountAfterPrice\":{\"discountInfo\":[{\"text\":\"到手价\",\"price\":\"4799\"},{\"text\":\"原价\",\"price\":\"4999\"},{\"text\":\"优惠券\",\"price\":\"200\"}]}}")
        reply("cc/products/detailIntroduction/v2", "{\"content\":\"<p>六英寸屏</p>\"}")
        open()
        idleUntil { text(R.id.tv_product_city).isNotEmpty() && text(R.id.tv_price).isNotEmpty() && text(R.id.tv_product_intro).isNotEmpty() }
        assertEquals("4999 现货", text(R.id.tv_product_city))
        assertEquals("到手价", text(R.id.product_promotion, R.id.tv_title))
        // The first discountInfo entry becomes the promotion header, with ¥ added in front of its
        // price.
        assertEquals("¥4799", text(R.id.product_promotion, R.id.tv_price))
        val rows = activity.findViewById<LinearLayout>(R.id.price_container)
        // The other two entries become the price rows. The coupon entry's 200 is expected to show
        // as -¥200, a deduction.
        assertEquals(listOf("¥4999", "-¥200"), (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_price).text.toString() })
        // The content is HTML, and the test expects only its text, apart from surrounding
        // whitespace.
        assertEquals("六英寸屏", text(R.id.tv_product_intro).trim())
    }

    @Test
    fun aFailedIntroductionShowsItsMessage() {
        // Written without the reply helper so that the code is non-zero; the screen is expected to
        // show the userMsg in the introduction view.
        replies["cc/products/detailIntroduction/v2"] = "{\"code\":5,\"userMsg\":\"介绍暂不可用\",\"data\":null}"
        open()
        idleUntil { text(R.id.tv_product_intro).isNotEmpty() }
        assertEquals("介绍暂不可用", text(R.id.tv_product_intro))
    }

    @Test
    fun pageLoadShowsTheOtherPieces() {
        reply("nc/products/getFirstScreen/v1", "{\"title\":\"演示手机 8+256\",\"price\":\"4999\"}")
        reply("sc/products/getShowConfig", "[{\"name\":\"参数\",\"value\":\"显示\"}]")
        reply("sc/products/getBarcodes/v1", "[{\"name\":\"黑色\",\"barcode\":\"6901\"},{\"name\":\"白色\",\"barcode\":\"6902\"}]")
        reply("live/getLiveAddress/v2", "{\"title\":\"新品直播\",\"url\":\"live://9\"}")
        reply("yunWuVip/getCS/v1", "\"客服小王\"")
        reply("androidModel/get/shotname/v1", "\"演示机型\"")
        reply("nocache/recommendProducts/v1", "{\"title\":\"猜你喜欢\",\"isOver\":false,\"list\":[{\"name\":\"手环\",\"price\":\"199\"}]}")
        reply("area/allAreaTree/v1", "[{\"id\":1,\"name\":\"云南\"},{\"id\":2,\"name\":\"贵州\"}]")
        open()
        // The area tree is requested by this click, and the view shows a placeholder until the
        // reply arrives.
        click(R.id.tv_product_area)
        idleUntil { text(R.id.tv_product_area) != "选择地区" }
        assertEquals("云南 贵州", text(R.id.tv_product_area))
        idleUntil { text(R.id.tv_product_model).isNotEmpty() && text(R.id.tv_product_member_recommend).isNotEmpty() && text(R.id.tv_product_guess).isNotEmpty() }
        assertEquals("演示手机 8+256 4999", text(R.id.tv_product_first_screen))
        assertEquals("参数: 显示", text(R.id.tv_product_config))
        assertEquals("黑色 6901\n白色 6902", text(R.id.tv_product_barcodes))
        assertEquals("新品直播 live://9", text(R.id.tv_product_live))
        assertEquals("客服小王", text(R.id.tv_product_customer_service))
        assertEquals("演示机型", text(R.id.tv_product_model))
        assertEquals("手环 199", text(R.id.tv_product_guess))
        // The member recommendation puts the reply's title on its own line above the product rows.
        assertEquals("猜你喜欢\n手环 199", text(R.id.tv_product_member_recommend))
    }

    @Test
    fun noCacheReplyForAnotherProductIsDropped() {
        reply("nc/products/getDetailNotCache/v1", "{}")
        open()
        val vm = fragment.viewModel
        val first = await(vm.detailNoCacheLiveData())
        assertTrue(first.isSucc)
        // Starts a load for ppid 8, and the stale result for ppid 7 is then handled before that
        // reply arrives.
        vm.loadDetailNoCache(activity, "8", 0, null, null, null, null)
        vm.handleDetailNoCache("7", com.ch999.product.data.DetailNoCacheEntity(), false)
        // An identity check: the ppid 7 result must leave the LiveData holding exactly the earlier
        // object.
        assertTrue(first === vm.detailNoCacheLiveData().value)
        idleUntil { first !== vm.detailNoCacheLiveData().value }
        // The ppid 8 reply comes from the same path entry and is expected to replace the value as
        // a result that is not from cache.
        assertFalse(vm.detailNoCacheLiveData().value!!.isCache)
    }

    @Test
    fun aSkuRowChangesTheSpec() {
        reply("products/getSkus/v1", "[{\"ppid\":\"9\",\"name\":\"白色 8+256\",\"price\":\"4999\"},{\"ppid\":\"10\",\"name\":\"黑色 8+512\",\"price\":\"5499\"}]")
        reply("cc/products/changeSpec/v1", "{\"ppid\":\"10\",\"name\":\"黑色 8+512\",\"price\":\"5399\"}")
        open()
        idleUntil { rows(R.id.ll_product_skus).size == 2 }
        assertEquals(listOf("白色 8+256 4999", "黑色 8+512 5499"), rows(R.id.ll_product_skus))
        clickRow(R.id.ll_product_skus, 1)
        idleUntil { text(R.id.tv_product_spec).isNotEmpty() }
        // The spec shows the changeSpec reply's price of 5399, not the 5499 from the SKU list.
        assertEquals("黑色 8+512 5399", text(R.id.tv_product_spec))
        assertEquals("10", request("changeSpec").requestUrl!!.queryParameter("ppid"))
    }

    @Test
    fun moreRecommendationsFollowTheRecommendSwitch() {
        reply("nocache/recommendProducts/v1", "{\"isOver\":true,\"list\":[{\"name\":\"手环\",\"price\":\"199\"},{\"name\":\"耳机\",\"price\":\"99\"}]}")
        open()
        idleUntil { text(R.id.tv_product_guess).isNotEmpty() }
        // Cleared so that the wait below only passes once the next page has been shown.
        activity.findViewById<TextView>(R.id.tv_product_guess).text = ""
        click(R.id.btn_product_more_recommend)
        idleUntil { text(R.id.tv_product_guess).isNotEmpty() }
        assertEquals("手环 199\n耳机 99", text(R.id.tv_product_guess))
        assertTrue(requests.any { it.path!!.contains("recommendProducts") && it.requestUrl!!.queryParameter("page") == "2" })
        // The reply has isOver true, and the test expects the first floor of the recommended
        // products to be of the waterfall type.
        assertEquals(ProDetailFloorType.FLOOR_WATERFALL.value, fragment.activityViewModel.recommendProData().value!!.second[0].type)
        // switched off: no request is sent
        activity.getSharedPreferences("app_session", Context.MODE_PRIVATE).edit().putBoolean("recommend_enabled", false).commit()
        click(R.id.btn_product_more_recommend)
        // Gives a request time to reach the server if one were sent, because this assertion checks
        // that a request is absent.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(requests.any { it.path!!.contains("recommendProducts") && it.requestUrl!!.queryParameter("page") == "3" })
    }

    @Test
    fun couponsPromotionRecommendedAndExchange() {
        reply("cc/products/productCityDetail/v4", "{\"promotionIds\":\"3\",\"couponAd\":{\"type\":1,\"desc\":\"领券减50\"}}")
        reply("nc/products/getProductPromotionCoupons/v1",
            "[{\"title\":\"开学季\",\"couponList\":[{\"id\":5,\"name\":\"满3000减50\"},{\"id\":6,\"name\":\"积分券\",\"points\":100}]}]")
        reply("sc/products/getDetailStatic/v3", "{\"productName\":\"演示手机\",\"cid\":2}")
        reply("youhuima/getRecommendCoupon/v1", "{\"title\":\"满减\",\"content\":\"满999减100\",\"ruleCode\":\"R1\"}")
        replies["products/getCouponCode/v1"] = "{\"code\":0,\"userMsg\":\"领取成功\",\"data\":\"CODE-1\"}"
        reply("pointsMall/userWelfare/exchangeMemberCoupon/v1", "{\"couponMa\":\"C-88\"}")
        replies["pointsMall/userWelfare/exchangeCoupon/v1"] = "{\"code\":0,\"userMsg\":\"兑换成功\",\"data\":\"P-6\"}"
        open()
        idleUntil { activity.findViewById<LinearLayout>(R.id.ll_product_floors).childCount > 0 && text(R.id.tv_content).isNotEmpty() }
        assertEquals("满减", text(R.id.product_coupon_popup, R.id.tv_title))
        assertEquals("满999减100", text(R.id.tv_content))
        // The cid 2 comes from the static detail reply.
        assertEquals("2", request("getRecommendCoupon").requestUrl!!.queryParameter("cid"))
        assertEquals("领取成功 CODE-1", statusAfter { click(R.id.btn_receive) })
        assertEquals("ruleCode=R1", request("getCouponCode").body.readUtf8())
        // The first floor is the coupon ad, and clicking it loads the promotion coupons using the
        // city detail's promotionIds.
        activity.findViewById<LinearLayout>(R.id.ll_product_floors).getChildAt(0).performClick()
        idleUntil { rows(R.id.ll_product_coupons).size == 2 }
        // Each row joins the group title with the coupon's name.
        assertEquals(listOf("开学季 满3000减50", "开学季 积分券"), rows(R.id.ll_product_coupons))
        assertEquals("3", request("getProductPromotionCoupons").requestUrl!!.queryParameter("promotionIds"))
        // The first coupon has no points, so it goes through exchangeMemberCoupon and the status
        // shows the coupon name with the returned couponMa.
        assertEquals("满3000减50 C-88", statusAfter { clickRow(R.id.ll_product_coupons, 0) })
        // The second coupon has 100 points, so it goes through exchangeCoupon, which posts only
        // its id.
        assertEquals("兑换成功 P-6", statusAfter { clickRow(R.id.ll_product_coupons, 1) })
        assertEquals("id=6", request("exchangeCoupon/v1").body.readUtf8())
    }

    @Test
    fun aCouponRecommendedAfterThePopupHidShowsAgain() {
        reply("sc/products/getDetailStatic/v3", "{\"productName\":\"演示手机\",\"cid\":2}")
        reply("youhuima/getRecommendCoupon/v1", "{\"title\":\"满减\",\"content\":\"满999减100\",\"ruleCode\":\"R1\"}")
        open()
        val popup = activity.findViewById<View>(R.id.product_coupon_popup)
        click(R.id.btn_receive)
        // Advances the main looper's clock by one second so that delayed work queued by the click
        // can run before the popup is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, popup.visibility)
        reply("youhuima/getRecommendCoupon/v1", "{\"title\":\"满减\",\"content\":\"满1999减300\",\"ruleCode\":\"R2\"}")
        // A new recommendation after the popup has hidden is expected to fill it and show it
        // again.
        fragment.activityViewModel.loadRecommendCoupon(activity, 2, "productDetail")
        idleUntil { text(R.id.tv_content) == "满1999减300" }
        assertEquals(View.VISIBLE, popup.visibility)
    }

    @Test
    fun buyingFromTheScreen() {
        reply("tmpBasket/buy/v5", "\"basket-1\"")
        replies["tmpBasket/buy/direct/v1"] = "{\"code\":3,\"userMsg\":\"库存不足\",\"data\":\"\"}"
        replies["rushSale/rush/v3"] = "{\"code\":0,\"userMsg\":\"\",\"data\":\"抢购成功 订单 66\"}"
        replies["rushSale/rush/v2"] = "{\"code\":0,\"userMsg\":\"\",\"data\":\"已抢到\"}"
        replies["querecord/remindSnap/v1"] = "{\"code\":0,\"userMsg\":\"开抢前短信提醒\",\"data\":\"\"}"
        reply("order/purchaseRestrictionInspection/v2", "{\"pass\":false,\"msg\":\"每人限购1件\"}")
        open()
        assertEquals("加入购物车成功", statusAfter { click(R.id.btn_product_add_cart) })
        // The body is form-encoded, so it is split on "&" to read the ppid field.
        assertEquals("7", request("tmpBasket/buy/v5").body.readUtf8().split("&").first { it.startsWith("ppid=") }.removePrefix("ppid="))
        type(R.id.et_product_count, "2")
        assertEquals("库存不足", statusAfter { click(R.id.btn_product_buy_direct) })
        val body = request("buy/direct").body.readUtf8()
        assertTrue(body.contains("count=2"))
        // The direct-buy body is expected not to carry a selectRecover field.
        assertFalse(body.contains("selectRecover"))
        // The reply has pass false, so the status puts a fixed prefix before the reply's msg.
        assertEquals("不能购买 每人限购1件", statusAfter { click(R.id.btn_product_check_purchase) })
        val product = JSON.parseObject(request("purchaseRestrictionInspection").body.readUtf8()).getJSONArray("productList").getJSONObject(0)
        // The inspection body is JSON, with the screen's ppid 7 and the typed count 2 as numbers.
        assertEquals(listOf(7, 2), listOf(product.getIntValue("ppid"), product.getIntValue("count")))
        assertEquals("抢购成功 订单 66", statusAfter { click(R.id.btn_product_rush_buy) })
        assertEquals("已抢到", statusAfter { click(R.id.btn_product_rush_sale) })
        type(R.id.et_product_phone, "13800000000")
        assertEquals("开抢前短信提醒", statusAfter { click(R.id.btn_product_remind_snap) })
        assertTrue(request("remindSnap").body.readUtf8().contains("phone=13800000000"))
    }

    @Test
    fun partsServicesAndAddresses() {
        reply("productRank/getPartsList/v4", "{\"parts\":[{\"ppid\":31,\"name\":\"手机壳\",\"price\":\"39\"}],\"services\":[{\"ppid\":41,\"name\":\"碎屏险\",\"price\":\"99\"}]}")
        replies["tmpBasket/add/v1"] = "{\"code\":0,\"userMsg\":\"已加入\",\"data\":\"b-1\"}"
        replies["tmpBasket/appendService/v1"] = "{\"code\":0,\"userMsg\":\"\",\"data\":\"服务已添加\"}"
        reply("member/defaultAddress", "true")
        reply("order/changeOrderHabit/v1", "\"saved\"")
        open()
        idleUntil { rows(R.id.ll_product_parts).size == 2 }
        // Parts and services share one list, with the parts first.
        assertEquals(listOf("手机壳 39", "碎屏险 99"), rows(R.id.ll_product_parts))
        // Both rows go to tmpBasket/add with a count of 1, and the status shows the ppid and the
        // count instead of the reply's data.
        assertEquals("已加入 31 × 1", statusAfter { clickRow(R.id.ll_product_parts, 0) })
        assertEquals("已加入 41 × 1", statusAfter { clickRow(R.id.ll_product_parts, 1) })
        type(R.id.et_product_basket, "b-1")
        // With a basket id typed in, the same service row appends the service to that basket
        // instead of adding it to the cart.
        assertEquals("服务已添加", statusAfter { clickRow(R.id.ll_product_parts, 1) })
        assertEquals("basketId=b-1&serviceId=41", request("appendService").body.readUtf8())
        // With the address field empty, the default-address click is expected to give a prompt
        // instead of a request result.
        assertEquals("收货地址 id", statusAfter { click(R.id.btn_product_default_address) })
        type(R.id.et_product_address, "12")
        assertEquals("地址 12 已设为默认", statusAfter { click(R.id.btn_product_default_address) })
        assertEquals("配送方式已改为 1", statusAfter { click(R.id.btn_product_delivery) })
        // The delivery change sends the typed address and an empty store, with distribution 1.
        assertEquals("{\"distribution\":1,\"address\":\"12\",\"store\":\"\"}", request("changeOrderHabit").body.readUtf8())
    }

    @Test
    fun favouritesAndDepositReminderFromTheScreen() {
        replies["products/collectGoods/v1"] = "{\"code\":0,\"userMsg\":\"收藏成功\",\"data\":{}}"
        reply("querecord/addDepositRemind/v1", "{\"msg\":\"到货后短信通知\",\"phone\":\"138****0000\"}")
        open()
        assertEquals("收藏成功", statusAfter { click(R.id.btn_product_collect) })
        assertEquals("ppids=7", request("collectGoods").body.readUtf8())
        assertEquals("到货后短信通知 138****0000", statusAfter { click(R.id.btn_product_deposit_remind) })
    }

    @Test
    fun storeStockListAndLogistics() {
        reply("nc/products/getDetailNotCache/v1", "{\"shopStock\":{\"shopList\":[{\"id\":\"1\",\"name\":\"五一店\",\"stockText\":\"有货\"}]}}")
        reply("nc/products/getShopStock/v2", "{\"list\":[{\"id\":\"2\",\"name\":\"东站店\",\"stockText\":\"3件\"},{\"id\":\"3\",\"name\":\"北站店\",\"stockText\":\"无货\"}]}")
        reply("nc/products/getShopStock/logistics/v2", "[{\"id\":\"2\",\"name\":\"东站店\",\"stockText\":\"明日达\"}]")
        reply("order/changeOrderHabit/v1", "\"saved\"")
        open()
        idleUntil { rows(R.id.ll_product_shops).isNotEmpty() }
        // The first shop list comes from the no-cache detail's shopStock, before any search.
        assertEquals(listOf("五一店 有货"), rows(R.id.ll_product_shops))
        type(R.id.et_product_keyword, "站")
        click(R.id.btn_product_shop_stock)
        idleUntil { rows(R.id.ll_product_shops).size == 2 }
        assertEquals(listOf("东站店 3件", "北站店 无货"), rows(R.id.ll_product_shops))
        assertEquals("站", request("getShopStock/v2").requestUrl!!.queryParameter("keywords"))
        click(R.id.btn_product_logistics_stock)
        idleUntil { rows(R.id.ll_product_shops).size == 1 }
        assertEquals(listOf("东站店 明日达"), rows(R.id.ll_product_shops))
        // The logistics request posts the ids of the shops listed at that moment, 2 and 3 from the
        // keyword search.
        assertEquals("{\"ppid\":\"7\",\"areaIds\":[\"2\",\"3\"]}", request("logistics/v2").body.readUtf8())
        // Choosing a shop changes the delivery to 2 and sends that shop's id as the store.
        assertEquals("配送方式已改为 2", statusAfter { clickRow(R.id.ll_product_shops, 0) })
        assertTrue(request("changeOrderHabit").body.readUtf8().contains("\"store\":\"2\""))
    }

    @Test
    fun staffModeStoreStockAndTransfers() {
        reply("nc/products/getStaffMode/v1", "{\"areaId\":\"12\",\"area\":\"五一店\"}")
        reply("nc/products/getStaffMode/getCostPrice/v1", "{\"costPrice\":\"3999\"}")
        reply("nc/products/getStaffMode/wholeStock/v2", "{\"count\":4,\"total\":30}")
        reply("nc/staffMode/giftStock/v1", "[{\"name\":\"贴膜\",\"count\":8}]")
        reply("nc/products/getStaffMode/stock/v1", "[{\"areaId\":\"20\",\"area\":\"东站店\",\"count\":2}]")
        reply("nc/products/getStaffMode/transferDetails/v1", "[{\"area\":\"仓库\",\"count\":5,\"status\":\"在途\"}]")
        open()
        click(R.id.btn_product_staff)
        // The staff view shows four lines: the area, the cost price, count/total stock, and the
        // gift stock.
        idleUntil { text(R.id.tv_product_staff).lines().size == 4 && rows(R.id.ll_product_stock_stores).isNotEmpty() }
        assertEquals("五一店\n3999\n4/30\n贴膜 8", text(R.id.tv_product_staff))
        // The cost price is requested for the areaId from the staff-mode reply.
        assertEquals("12", request("getCostPrice").requestUrl!!.queryParameter("areaId"))
        assertEquals(listOf("东站店 2"), rows(R.id.ll_product_stock_stores))
        clickRow(R.id.ll_product_stock_stores, 0)
        idleUntil { text(R.id.tv_product_transfers).isNotEmpty() }
        assertEquals("仓库 5 在途", text(R.id.tv_product_transfers))
        // Clicking a store row requests its transfers with that store's areaId as the target.
        assertEquals("20", request("transferDetails").requestUrl!!.queryParameter("targetAreaId"))
    }
}
