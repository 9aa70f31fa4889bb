/*
 * Robolectric tests for the product detail screen's floors: the repair-point list, rank,
 * installment and ad floors. Each test puts a reply into the ReplyServer rule's map, keyed by API
 * path, and opens the screen for ppid 7. It then waits with ReplyServer.await until views or
 * adapters reflect that reply, and asserts on texts, visibility and the activities started by
 * clicks. The replies for the city detail and the no-cache detail feed different floors.
 */
package com.ch999.product

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.ReplyServer
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.product.adapter.RepairPointAdapter
import com.ch999.product.data.ProductWaterFallBean
import com.ch999.product.view.ProductDetailActivity
import com.ch999.product.view.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.RouterPaths

/**
 * The detail page's floors, shown on the detail screen from the city detail and no-cache replies.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailFloorsTest {

    /**
     * JUnit runs this rule around each test, so replies set in a test only serve that test's
     * screen.
     */
    @get:Rule
    val server = ReplyServer()

    /**
     * Set by open(); status() and laidOut() read it, so they must not run before open().
     */
    private lateinit var detail: ProductDetailActivity

    /**
     * Wraps the data in a success envelope with code 0 and an empty userMsg, so each test only
     * writes the data part.
     */
    private fun reply(path: String, data: String) {
        server.replies[path] = "{\"code\":0,\"userMsg\":\"\",\"data\":$data}"
    }

    /** Opens the detail screen of ppid 7. */
    private fun open(): ProductDetailFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java).putExtra(ProductDetailActivity.KEY_PPID, "7")
        detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        return detail.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment
    }

    /**
     * Actions on the screen, such as the rule and "more" clicks below, report their result in this
     * text view.
     */
    private fun status() = detail.findViewById<TextView>(R.id.tv_product_status).text.toString()

    /**
     * measure(0, 0) passes the UNSPECIFIED spec with size 0, and layout gives a 1000 by 2000 box.
     * Together they let the RecyclerView create child views, because getChildAt returns nothing
     * before a layout pass.
     */
    private fun laidOut(id: Int) = detail.findViewById<RecyclerView>(id).apply {
        measure(0, 0)
        layout(0, 0, 1000, 2000)
    }

    @Test
    fun installmentAdAndCouponAdFloors() {
        reply("cc/products/productCityDetail/v4", "{\"instalment\":[{\"name\":\"白条\",\"description\":\"每期￥100\",\"installmentRuleAnnotation\":\"免息规则\"}]," +
            "\"productAd\":{\"productType\":1,\"bottom\":{\"imagePath\":\"a.png\",\"link\":\"\"}}," +
            "\"couponAd\":{\"type\":2,\"desc\":\"领券减50\",\"buttonText\":\"\",\"link\":\"" + RouterPaths.PRODUCT_DETAIL + "?ppid=9\"}}")
        open()
        val floors = detail.findViewById<LinearLayout>(R.id.ll_product_floors)
        // Three children are expected here: the installment floor, the product ad and the coupon
        // ad, in that order.
        ReplyServer.await { floors.childCount == 3 }
        val installment = floors.getChildAt(0)
        assertEquals("白条", installment.findViewById<TextView>(R.id.tv_name).text.toString())
        // The reply's full-width yen sign is expected to come out as the plain ¥.
        assertEquals("每期¥100", installment.findViewById<TextView>(R.id.tv_description).text.toString())
        // The installment entry has no tag in the reply, and the test expects its tag view to be
        // kept invisible, not gone.
        assertEquals(View.INVISIBLE, installment.findViewById<View>(R.id.tv_tag).visibility)
        installment.findViewById<View>(R.id.view_rule).performClick()
        assertEquals("免息规则", status())
        assertEquals(View.VISIBLE, floors.getChildAt(1).visibility)
        val couponAd = floors.getChildAt(2)
        assertEquals("领券减50", couponAd.findViewById<TextView>(R.id.tv_desc).text.toString())
        // The coupon ad's buttonText is empty, and the test expects the button to be removed from
        // the layout.
        assertEquals(View.GONE, couponAd.findViewById<View>(R.id.btn_action).visibility)
        couponAd.performClick()
        // The ad's link carries ppid=9, so clicking it is expected to start a detail screen with
        // that ppid as an extra.
        assertEquals("9", shadowOf(detail).nextStartedActivity.getStringExtra("ppid"))
    }

    @Test
    fun repairPointsOfTheNoCacheReply() {
        reply("nc/products/getDetailNotCache/v1", "{\"brandServiceBo\":{\"name\":\"原厂\",\"moreStationLink\":\"\"}," +
            "\"maintainStation\":{\"id\":3,\"name\":\"五一店\",\"position\":\"五一路1号\",\"distance\":\"1km\"}}")
        open()
        // Two items are expected here, the maintain station and the brand service, and the list is
        // laid out only after both have arrived.
        ReplyServer.await { detail.findViewById<RecyclerView>(R.id.rv_product_repair).adapter!!.itemCount == 2 }
        val list = laidOut(R.id.rv_product_repair)
        val station = list.getChildAt(0)
        assertEquals("五一店", station.findViewById<TextView>(R.id.tv_station_name).text.toString())
        assertEquals("五一路1号", station.findViewById<TextView>(R.id.tv_position).text.toString())
        val brand = list.getChildAt(1)
        assertEquals("原厂", brand.findViewById<TextView>(R.id.tv_name).text.toString())
        // The tag is expected to be the brand name with a suffix added to it.
        assertEquals("原厂维修点", brand.findViewById<TextView>(R.id.tv_tag).text.toString())
        // The brand's moreStationLink is empty, and the test expects the click to put the brand
        // name into the status view instead.
        brand.findViewById<View>(R.id.tv_more).performClick()
        assertEquals("原厂", status())
    }

    @Test
    fun aStationAddedOnReloadIsTheFirstRepairPointsView() {
        reply("nc/products/getDetailNotCache/v1", "{\"brandServiceBo\":{\"name\":\"原厂\"}}")
        val fragment = open()
        val adapter = detail.findViewById<RecyclerView>(R.id.rv_product_repair).adapter as RepairPointAdapter
        ReplyServer.await { adapter.itemCount == 1 }
        laidOut(R.id.rv_product_repair)
        reply("nc/products/getDetailNotCache/v1", "{\"brandServiceBo\":{\"name\":\"原厂\"}," +
            "\"maintainStation\":{\"id\":3,\"name\":\"五一店\",\"position\":\"五一路1号\"}}")
        // The reload uses ppid 7, the same ppid as the opened screen, so its reply is applied to
        // this screen's adapter.
        fragment.viewModel.loadDetailNoCache(detail, "7", 0, null, null, null, null)
        ReplyServer.await { adapter.itemCount == 2 }
        laidOut(R.id.rv_product_repair)
        // After the reload the station comes before the brand entry, even though the brand entry
        // was laid out alone first.
        assertEquals("五一店", adapter.getItemView(0).findViewById<TextView>(R.id.tv_station_name)?.text.toString())
        assertEquals("原厂", adapter.getItemView(1).findViewById<TextView>(R.id.tv_name)?.text.toString())
    }

    @Test
    fun rankFloorOfTheCityDetail() {
        reply("cc/products/productCityDetail/v4", "{\"rank\":{\"list\":[{\"type\":1,\"icon\":\"a.png\",\"link\":\"" + RouterPaths.PRODUCT_DETAIL +
            "?ppid=8\"},{\"type\":2,\"text\":\"手机热销榜第1名\",\"link\":\"" + RouterPaths.PRODUCT_DETAIL + "?ppid=9\"}]}}")
        open()
        // The test waits until an adapter is attached, because the rank floor's list only gets its
        // items from the city detail reply.
        ReplyServer.await { detail.findViewById<RecyclerView>(R.id.rv_product_rank).adapter != null }
        val list = laidOut(R.id.rv_product_rank)
        val rank = list.getChildAt(1)
        assertEquals("手机热销榜第1名", rank.findViewById<TextView>(R.id.tv_text).text.toString())
        // The second entry has type 2 and only text, and the test expects its icon view to be
        // gone.
        assertEquals(View.GONE, rank.findViewById<View>(R.id.iv_icon).visibility)
        // The first entry's link carries ppid=8, so clicks on the two entries open different
        // products.
        list.getChildAt(0).performClick()
        assertEquals("8", shadowOf(detail).nextStartedActivity.getStringExtra("ppid"))
        rank.performClick()
        assertEquals("9", shadowOf(detail).nextStartedActivity.getStringExtra("ppid"))
    }

    @Test
    fun recommendedProductClickOpensItsDetail() {
        val fragment = open()
        // The waterfall result is set directly on the LiveData with a success wrapper, so this
        // test needs no reply from the server.
        fragment.waterWallViewModel.waterFallResult.value =
            BaseObserverData.obtainSuccData(listOf(ProductWaterFallBean().apply { ppid = "12" }))
        detail.findViewById<View>(R.id.tv_product_recommend).performClick()
        assertEquals("12", shadowOf(detail).nextStartedActivity.getStringExtra("ppid"))
    }
}
