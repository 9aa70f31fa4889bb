package com.ch999.product

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.adapter.RepairPointAdapter
import com.ch999.product.adapter.holder.ProDetailInstallmentHolder
import com.ch999.product.adapter.holder.ProDetailMainImgBottomCouponAdHolder
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailCouponAdBean
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailRankFloorData
import com.ch999.product.data.ProDetailRankItemData
import com.ch999.product.data.ProductWaterFallBean
import com.ch999.product.view.ProductDetailActivity
import com.ch999.product.view.ProductDetailFragment
import com.ch999.jiujibase.data.BaseObserverData
import com.scorpio.baselib.http.HttpHelper
import okhttp3.mockwebserver.MockWebServer
import android.content.Intent
import com.ch999.product.databinding.DialogProductDetailPromotionBinding
import com.ch999.product.helper.ProDetailHelper
import com.ch999.product.helper.ProductDetailPromotionPriceHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.RouterPaths

/**
 * The detail page's floors bound from their beans.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailFloorsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val parent = FrameLayout(activity)
    private val calls = mutableListOf<String>()
    private val callback = object : ProDetailHelper.Callback {
        override fun onDetailClick() { calls.add("detail") }
        override fun showRule(rule: String?) { calls.add("rule:$rule") }
        override fun onCouponDetail() { calls.add("coupon") }
        override fun onRankAiReviewClick(data: ProDetailRankFloorData) { calls.add("ai") }
    }

    @Test
    fun installmentAndCouponAdFloors() {
        val holder = ProDetailInstallmentHolder(parent, callback)
        holder.bind(ProDetailFloorBean(0, ProCityDetailEntity.InstalmentBean().apply {
            name = "白条"; description = "每期￥100"; installmentRuleAnnotation = "免息规则"
        }))
        assertEquals("每期¥100", holder.binding.tvDescription.text.toString())
        assertEquals(View.INVISIBLE, holder.binding.tvTag.visibility)
        holder.binding.viewRule.performClick()
        holder.binding.root.performClick()
        assertEquals(listOf("rule:免息规则", "detail"), calls)

        val ad = ProDetailMainImgBottomCouponAdHolder(parent, callback)
        ad.bind(ProDetailFloorBean(0, ProDetailCouponAdBean()))
        assertEquals(View.GONE, ad.binding.root.visibility)
        ad.bind(ProDetailFloorBean(0, ProDetailCouponAdBean().apply { type = 1; desc = "领券减50"; buttonText = "" }))
        assertEquals(View.VISIBLE, ad.binding.root.visibility)
        assertEquals(View.GONE, ad.binding.btnAction.visibility)
        ad.binding.root.performClick()
        assertEquals("coupon", calls.last())
    }

    @Test
    fun promotionPriceRows() {
        val binding = DialogProductDetailPromotionBinding.inflate(LayoutInflater.from(activity))
        fun info(text: String, price: String) = DetailNoCacheEntity.DiscountAfterPriceBean.DiscountInfoBean().apply {
            this.text = text; this.price = price
        }
        ProductDetailPromotionPriceHelper(activity, binding).bindDiscounts(
            listOf(info("到手价", "80"), info("原价", "100"), info("优惠券", "20"))
        )
        assertEquals("到手价", binding.tvTitle.text.toString())
        assertEquals("¥80", binding.tvPrice.text.toString())
        assertEquals(View.GONE, binding.tvCountPrice.visibility)
        val prices = (0 until binding.priceContainer.childCount).map {
            binding.priceContainer.getChildAt(it).findViewById<TextView>(R.id.tv_price).text.toString()
        }
        assertEquals(listOf("¥100", "-¥20"), prices)
    }

    @Test
    fun repairPointsKeepStationBeforeBrand() {
        val clicked = mutableListOf<Any>()
        val adapter = RepairPointAdapter { clicked.add(it) }
        val brand = DetailNoCacheEntity.BrandServiceBoBean().apply { name = "原厂" }
        // a station without a position is dropped
        adapter.setData(brand, DetailNoCacheEntity.MaintainStationBean().apply { name = "A" })
        assertEquals(listOf<Any>(brand), adapter.getData())
        val station = DetailNoCacheEntity.MaintainStationBean().apply { name = "五一店"; position = "五一路1号"; distance = "1km" }
        adapter.setData(brand, station)
        assertEquals(listOf(0, 1), (0..1).map { adapter.getItemViewType(it) })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals("原厂维修点", adapter.getItemView(1).findViewById<TextView>(R.id.tv_tag).text.toString())
        adapter.getItemView(1).findViewById<View>(R.id.tv_more).performClick()
        assertEquals(listOf<Any>(brand), clicked)
    }

    /** Opens the detail screen of ppid 7, its requests answered 404 by a local server. */
    private fun openDetail(server: MockWebServer): Pair<ProductDetailActivity, ProductDetailFragment> {
        server.start()
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString())
        val intent = Intent(activity, ProductDetailActivity::class.java).putExtra(ProductDetailActivity.KEY_PPID, "7")
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        return detail to detail.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment
    }

    @Test
    fun rankFloorOnDetailScreen() {
        val server = MockWebServer()
        try {
            val (detail, fragment) = openDetail(server)
            fun row(type: Int, icon: String?, text: String?, link: String?) = ProDetailRankItemData().apply {
                this.type = type; this.icon = icon; this.text = text; this.link = link
            }
            val data = ProDetailRankFloorData().apply {
                list = listOf(row(1, "a.png", null, null), row(2, null, "手机热销榜第1名", RouterPaths.PRODUCT_DETAIL + "?ppid=9"))
            }
            fragment.showRankFloor(ProDetailFloorBean(0, data).apply { ppid = "7" }, callback)
            val list = detail.findViewById<RecyclerView>(R.id.rv_product_rank)
            list.measure(0, 0)
            list.layout(0, 0, 1000, 200)
            val rank = list.getChildAt(1)
            assertEquals("手机热销榜第1名", rank.findViewById<TextView>(R.id.tv_text).text.toString())
            assertEquals(View.GONE, rank.findViewById<View>(R.id.iv_icon).visibility)
            list.getChildAt(0).performClick()
            assertEquals(listOf("ai"), calls)
            rank.performClick()
            assertEquals("9", shadowOf(detail).nextStartedActivity.getStringExtra("ppid"))
        } finally {
            System.clearProperty(HttpHelper.HOST_PROPERTY)
            server.shutdown()
        }
    }

    @Test
    fun recommendedProductClickOpensItsDetail() {
        val server = MockWebServer()
        try {
            val (detail, fragment) = openDetail(server)
            fragment.waterWallViewModel.waterFallResult.value =
                BaseObserverData.obtainSuccData(listOf(ProductWaterFallBean().apply { ppid = "12" }))
            detail.findViewById<View>(R.id.tv_product_recommend).performClick()
            assertEquals("12", shadowOf(detail).nextStartedActivity.getStringExtra("ppid"))
        } finally {
            System.clearProperty(HttpHelper.HOST_PROPERTY)
            server.shutdown()
        }
    }
}
