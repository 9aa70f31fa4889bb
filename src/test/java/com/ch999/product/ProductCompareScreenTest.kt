/*
 * Opens the product compare screen through its route against a local server that answers from
 * files under stubs/replies, picks two products and checks the comparison shown. Each test starts
 * the server on a free port and points HttpHelper at it through a system property, then clears the
 * property before stopping the server. compareTwoHotProducts does the shared walk through the
 * screen, and the tests then read the views or the params adapter's data.
 */
package com.ch999.product

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.compare.model.data.ProductCompareProductParamCellContainerData
import com.ch999.product.compare.model.data.ProductCompareProductParamGroupData
import com.ch999.product.compare.view.activity.ProductCompareActivity
import com.ch999.product.compare.view.adapter.ProductCompareAdapter
import com.ch999.stub.server.StandInServer
import com.google.android.material.tabs.TabLayout
import com.scorpio.baselib.http.HttpHelper
import com.scorpio.mylib.Routers.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The compare screen, opened by its route against the stand-in's replies (stubs/replies/web/api/contrast).
 */
@RunWith(RobolectricTestRunner::class)
class ProductCompareScreenTest {

    private lateinit var server: StandInServer
    private lateinit var activity: ProductCompareActivity

    @Before
    fun setUp() {
        server = StandInServer(File("stubs/replies"))
        // Port 0 lets the system pick a free port, read back through server.port for the host
        // property.
        server.start(0)
        System.setProperty(HttpHelper.HOST_PROPERTY, "http://127.0.0.1:" + server.port)
    }

    @After
    fun tearDown() {
        System.clearProperty(HttpHelper.HOST_PROPERTY)
        server.stop()
    }

    /**
     * Polls the check for up to five seconds, running the main looper between tries so network
     * results reach the views.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first search of the view tree for a TextView with exactly this text; returns the first
     * match or null.
     */
    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> findText(view.getChildAt(i), text)?.let { return it } }
        return null
    }

    /** Opens the screen by its route and compares the first two hot-sale products. */
    private fun compareTwoHotProducts() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.Builder().url("app/native/product/compare").context(launcher).navigate()
        val intent = shadowOf(launcher).nextStartedActivity
        activity = Robolectric.buildActivity(ProductCompareActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvProduct)
        // At least three items must be shown before the first two are picked.
        idleUntil { list.childCount >= 3 }
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The button label counts the picked products, so two clicks give (2).
        assertEquals("开始对比(2)", activity.findViewById<TextView>(R.id.btnCompare).text.toString())
        activity.findViewById<View>(R.id.btnCompare).performClick()
        // A missing product-info list counts as zero children, so the wait simply goes on until
        // the timeout.
        idleUntil { activity.findViewById<RecyclerView>(R.id.rvProductInfo)?.childCount ?: 0 >= 2 }
    }

    @Test
    fun twoPickedProductsCompareOnScreen() {
        compareTwoHotProducts()
        // The two picked ids go out as one ppids value with the comma URL-encoded as %2C.
        assertTrue(server.requests.any { it.contains("contrast/contrastByIds/v1") && it.contains("ppids=101%2C102") })
        val root = activity.findViewById<View>(R.id.container)
        assertNotNull(findText(root, "演示手机 A"))
        assertNotNull(findText(root, "演示手机 B"))
        assertNotNull(findText(root, "6.7英寸"))
    }

    @Test
    fun differencesOnlyKeepsTheRowsThatDiffer() {
        compareTwoHotProducts()
        // The second tab shows the parameter rows held in the params adapter.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = activity.findViewById<RecyclerView>(R.id.rvParams).adapter as ProductCompareAdapter
        // Each row's key is taken from the first parameter of its first column, so the list holds
        // one name per row.
        fun rows() = adapter.data.filterIsInstance<ProductCompareProductParamCellContainerData>()
            .map { it.params!!.first().params!!.key }
        assertEquals(listOf("尺寸", "刷新率", "运行内存"), rows())

        activity.findViewById<View>(R.id.tvCompareDiff).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the screen size differs; the storage group, left without rows, goes too.
        assertEquals(listOf("尺寸"), rows())
        // One group header remains after filtering.
        assertEquals(1, adapter.data.filterIsInstance<ProductCompareProductParamGroupData>().size)
    }
}
