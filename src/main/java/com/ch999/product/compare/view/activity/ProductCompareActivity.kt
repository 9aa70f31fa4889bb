/*
 * Switches one TabLayout between two modes. Picking mode shows five ProductCompareSourceFragment
 * tabs and the compare button, and comparing mode shows the comprehensive and full parameter
 * pages. Selecting a tab swaps the fragment in the container. The shared view model carries the
 * picked products, the button count, add and delete requests from the compare pages, and the
 * result that compare loads once at least two products are picked.
 */
package com.ch999.product.compare.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ch999.commonUI.ToastUtil
import com.ch999.product.R
import com.ch999.product.compare.view.fragment.ProductAllCompareFragment
import com.ch999.product.compare.view.fragment.ProductCompareSourceFragment
import com.ch999.product.compare.view.fragment.ProductComprehensiveCompareFragment
import com.ch999.product.compare.viewmodel.ProductCompareViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

/**
 * The compare screen (route app/native/product/compare, optional ?cid=): pick products from the
 * picker lists, then compare them in the comprehensive and the full view.
 */
class ProductCompareActivity : AppCompatActivity() {

    private val viewModel: ProductCompareViewModel by viewModels()
    private lateinit var tabLayout: TabLayout
    private lateinit var btnCompare: TextView
    /**
     * Read by showPage to choose which set of pages the tab positions mean.
     */
    private var comparing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_compare)
        tabLayout = findViewById(R.id.tabLayout)
        btnCompare = findViewById(R.id.btnCompare)
        viewModel.cid = intent.getStringExtra("cid") ?: ""
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        btnCompare.setOnClickListener { compare() }
        viewModel.getUpdateEvent().observe(this) { btnCompare.text = "开始对比($it)" }
        viewModel.addProduct.observe(this) { showTabs(false, 0) }
        // Removes the product by ppid and compares again. If fewer than two remain, compare only
        // shows a toast and the compare pages stay.
        viewModel.delProduct.observe(this) { ppid ->
            viewModel.selectedList.removeAll { it.ppid == ppid }
            compare()
        }
        viewModel.getAdapterEvent().observe(this) {
            // The tabs switch first, so the full parameter page is committed before the scroll
            // data is posted.
            showTabs(true, 1)
            viewModel.getScrollData().value = it
        }
        showTabs(false, 0)
    }

    private fun showTabs(comparing: Boolean, position: Int) {
        // Set before the tabs are added, because adding the selected tab fires onTabSelected, and
        // showPage reads this flag.
        this.comparing = comparing
        btnCompare.visibility = if (comparing) TextView.GONE else TextView.VISIBLE
        val titles = if (comparing) listOf("综合对比", "全部参数") else listOf("热销", "最近对比", "最近浏览", "购物车", "搜索")
        tabLayout.removeAllTabs()
        titles.forEachIndexed { index, title -> tabLayout.addTab(tabLayout.newTab().setText(title), index == position) }
    }

    private fun showPage(position: Int) {
        val fragment: Fragment = when {
            !comparing -> ProductCompareSourceFragment.newInstance(position)
            position == 0 -> ProductComprehensiveCompareFragment()
            else -> ProductAllCompareFragment()
        }
        // commitNow replaces the page synchronously, so it is in place when showTabs returns.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
    }

    private fun compare() {
        if (viewModel.selectedList.size < 2) {
            ToastUtil.show(this, "请至少选择2个商品")
            return
        }
        // Ids are joined with commas; for example, ppids 101 and 205 give "101,205", and a null
        // ppid becomes an empty entry.
        val ids = viewModel.selectedList.joinToString(",") { it.ppid ?: "" }
        lifecycleScope.launch {
            viewModel.loadCompareData(ids)
                .onSuccess {
                    viewModel.getCompareListData().value = it
                    // The result is posted before the tabs switch to the comprehensive page.
                    showTabs(true, 0)
                }
                .onFailure { ToastUtil.show(this@ProductCompareActivity, it.message) }
        }
    }
}
