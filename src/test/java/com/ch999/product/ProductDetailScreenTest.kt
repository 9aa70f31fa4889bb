package com.ch999.product

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.ch999.home.view.MainActivity
import com.ch999.product.data.ProDetailFloorType
import com.ch999.product.data.ProDetailStockIng
import com.ch999.product.data.PromotionCouponBean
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.RouterPaths
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The product detail screen, opened by its route, against MockWebServer replies: one test per job.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailScreenTest {

    private lateinit var server: MockWebServer
    private val replies = HashMap<String, String>()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private lateinit var activity: ProductDetailActivity
    private lateinit var fragment: ProductDetailFragment

    @Before
    fun setUp() {
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val body = replies[request.requestUrl!!.encodedPath.removePrefix("/web/api/")]
                    ?: return MockResponse().setResponseCode(404).setBody("{\"code\":404,\"userMsg\":\"no reply\"}")
                return MockResponse().setBody(body)
            }
        }
        server.start()
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(HttpHelper.HOST_PROPERTY)
        server.shutdown()
    }

    private fun reply(path: String, data: String) {
        replies[path] = "{\"code\":0,\"userMsg\":\"\",\"data\":$data}"
    }

    private fun open() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Router.Builder().url(RouterPaths.PRODUCT_DETAIL + "?ppid=7").context(main).navigate()
        val intent: Intent = shadowOf(main).nextStartedActivity
        activity = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment
    }

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun <T> await(data: LiveData<T>): T {
        idleUntil { data.value != null }
        return data.value!!
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun request(path: String) = requests.last { it.path!!.contains(path) }

    @Test
    fun pageLoadShowsTheProductAndTheWaterfall() {
        reply("sc/products/getDetailStatic/v3", "{\"productName\":\"演示手机\"}")
        reply("nocache/recommend/waterfallFlow/products/v1", "{\"current\":1,\"records\":[{},{\"isDajiangProduct\":true}]}")
        open()
        idleUntil { text(R.id.tv_product_name).isNotEmpty() && text(R.id.tv_product_recommend).isNotEmpty() }
        assertEquals("演示手机", text(R.id.tv_product_name))
        assertEquals("为你推荐 2 件", text(R.id.tv_product_recommend))
        assertEquals(1, fragment.waterWallViewModel.currentPage)
        assertEquals("7", request("getDetailStatic").requestUrl!!.queryParameter("ppid"))
        // a city id of 0 goes out empty
        assertEquals("", request("productCityDetail/v4").requestUrl!!.queryParameter("cityId"))
    }

    @Test
    fun pageLoadShowsCityDetailPricesAndIntroduction() {
        reply("cc/products/productCityDetail/v4", "{\"price\":\"4999\",\"stockText\":\"现货\"}")
        reply("nc/products/getDetailNotCache/v1",
            "{\"discountAfterPrice\":{\"discountInfo\":[{\"text\":\"到手价\",\"price\":\"4799\"},{\"text\":\"优惠券\",\"price\":\"200\"}]}}")
        reply("cc/products/detailIntroduction/v2", "{\"content\":\"<p>六英寸屏</p>\"}")
        open()
        idleUntil { text(R.id.tv_product_city).isNotEmpty() && text(R.id.tv_price).isNotEmpty() && text(R.id.tv_product_intro).isNotEmpty() }
        assertEquals("4999 现货", text(R.id.tv_product_city))
        assertEquals("到手价", text(R.id.tv_title))
        assertEquals("¥4799", text(R.id.tv_price))
        assertEquals("六英寸屏", text(R.id.tv_product_intro).trim())
    }

    @Test
    fun noCacheReplyForAnotherProductIsDropped() {
        reply("nc/products/getDetailNotCache/v1", "{}")
        open()
        val vm = fragment.viewModel
        assertTrue(await(vm.detailNoCacheLiveData()).isSucc)
        vm.detailNoCacheLiveData().value = null
        vm.loadDetailNoCache(activity, "8", 0, null, null, null, null)
        vm.handleDetailNoCache("7", com.ch999.product.data.DetailNoCacheEntity(), false)
        assertNull(vm.detailNoCacheLiveData().value)
        assertFalse(await(vm.detailNoCacheLiveData()).isCache)
    }

    @Test
    fun specsAndSkus() {
        reply("cc/products/changeSpec/v1", "{}")
        reply("products/getSkus/v1", "[{},{},{}]")
        open()
        val vm = fragment.viewModel
        vm.changeSpec(activity, "9", "diy", null)
        vm.loadSkus(activity, "9", "1", "530")
        assertTrue(await(vm.getProductSpecData()).isSucc)
        assertEquals(3, await(vm.skuListLiveData()).data.size)
    }

    @Test
    fun guessYouLikeFollowsTheRecommendSwitch() {
        reply("nocache/recommendProducts/v1", "{\"isOver\":true,\"list\":[{},{}]}")
        open()
        fragment.activityViewModel.loadRecommendProducts(activity, "7", 1)
        val floors = await(fragment.activityViewModel.recommendProData())!!
        assertTrue(floors.first)
        assertEquals(listOf(ProDetailFloorType.FLOOR_WATERFALL.value, ProDetailFloorType.FLOOR_WATERFALL.value), floors.second.map { it.type })
        // switched off: no request is sent
        activity.getSharedPreferences("app_session", Context.MODE_PRIVATE).edit().putBoolean("recommend_enabled", false).commit()
        fragment.viewModel.loadGuessYouLike(activity, "7", 2)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(requests.any { it.path!!.contains("recommendProducts") && it.requestUrl!!.queryParameter("page") == "2" })
        assertNull(fragment.viewModel.guessYouLikeLiveData.value)
    }

    @Test
    fun couponsPromotionRecommendedAndExchange() {
        reply("nc/products/getProductPromotionCoupons/v1", "[{}]")
        reply("youhuima/getRecommendCoupon/v1", "{\"title\":\"满减\",\"ruleCode\":\"R1\"}")
        reply("pointsMall/userWelfare/exchangeMemberCoupon/v1", "{\"couponMa\":\"C-88\"}")
        open()
        val vm = fragment.viewModel
        vm.loadPromotionCoupons(activity, "v1", "3")
        assertEquals(1, await(vm.promotionCouponLiveData).getOrThrow().size)
        assertEquals("3", request("getProductPromotionCoupons").requestUrl!!.queryParameter("promotionIds"))
        fragment.activityViewModel.loadRecommendCoupon(activity, 2, "detail")
        assertEquals("R1", await(fragment.activityViewModel.recommendCouponData()).data!!.ruleCode)
        val entity = PromotionCouponBean.CouponListEntity()
        vm.exchangeCoupon(activity, entity, "5", "detail")
        assertEquals("C-88", await(vm.exchangeCouponLiveData()).getOrThrow().code)
        assertTrue(entity.isUserReceive)
    }

    @Test
    fun addToCartFromTheScreenAndBuyDirect() {
        reply("tmpBasket/buy/v5", "\"basket-1\"")
        replies["tmpBasket/buy/direct/v1"] = "{\"code\":3,\"userMsg\":\"库存不足\",\"data\":\"\"}"
        open()
        activity.findViewById<android.view.View>(R.id.btn_product_add_cart).performClick()
        idleUntil { text(R.id.tv_product_status) == "加入购物车成功" }
        assertEquals("加入购物车成功", text(R.id.tv_product_status))
        assertEquals("7", request("tmpBasket/buy/v5").body.readUtf8().split("&").first { it.startsWith("ppid=") }.removePrefix("ppid="))
        val vm = fragment.viewModel
        vm.buyDirect(activity, "7", null, null, null, 1, null, null, null, null, 0, "g1", null, null)
        val result = await(vm.getMessageResultData())
        assertFalse(result.isSucc)
        assertEquals("库存不足", result.msg)
        val body = request("buy/direct").body.readUtf8()
        assertTrue(body.contains("groupBuyId=g1"))
        assertFalse(body.contains("selectRecover"))
    }

    @Test
    fun favouritesAndDepositReminderFromTheScreen() {
        replies["products/collectGoods/v1"] = "{\"code\":0,\"userMsg\":\"收藏成功\",\"data\":{}}"
        reply("querecord/addDepositRemind/v1", "{\"msg\":\"到货后短信通知\",\"phone\":\"138****0000\"}")
        open()
        activity.findViewById<android.view.View>(R.id.btn_product_collect).performClick()
        idleUntil { text(R.id.tv_product_status) == "收藏成功" }
        assertEquals("收藏成功", text(R.id.tv_product_status))
        assertEquals("ppids=7", request("collectGoods").body.readUtf8())
        activity.findViewById<android.view.View>(R.id.btn_product_deposit_remind).performClick()
        idleUntil { text(R.id.tv_product_status) != "收藏成功" }
        assertEquals("到货后短信通知 138****0000", text(R.id.tv_product_status))
    }

    @Test
    fun storeStockListAndLogistics() {
        reply("nc/products/getShopStock/v2", "{}")
        reply("nc/products/getShopStock/logistics/v2", "[{},{}]")
        open()
        val vm = fragment.viewModel
        vm.loadShopStock(activity, linkedMapOf("cityId" to "530", "shopId" to null), "五一")
        assertTrue(await(vm.shopListLiveData).isSucc)
        val url = request("getShopStock/v2").requestUrl!!
        assertEquals("", url.queryParameter("shopId"))
        assertEquals("五一", url.queryParameter("keywords"))
        vm.loadLogisticsShopStock(activity, mapOf("ppid" to "7"), listOf("1", "2"))
        assertEquals(2, await(vm.shopStockLiveData).data!!.size)
        assertEquals("{\"ppid\":\"7\",\"areaIds\":[\"1\",\"2\"]}", request("logistics/v2").body.readUtf8())
    }

    @Test
    fun staffModeGiftStockAndTransfers() {
        reply("nc/staffMode/giftStock/v1", "[{}]")
        reply("nc/products/getStaffMode/transferDetails/v1", "[{},{}]")
        open()
        val vm = fragment.viewModel
        vm.loadGiftStock(activity, "12")
        assertEquals(1, await(vm.giftStockLiveData()).getOrThrow().size)
        vm.loadTransferDetails(activity, "7", "", "20")
        val transfers = await(vm.transferLiveData).data
        assertTrue(transfers[1] is ProDetailStockIng)
        // an empty areaId takes the target's
        assertEquals("20", request("transferDetails").requestUrl!!.queryParameter("areaId"))
    }
}
