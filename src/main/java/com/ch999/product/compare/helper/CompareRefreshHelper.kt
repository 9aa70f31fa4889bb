/*
 * Wires one compare page. Three horizontal lists share a ProductCompareScrollHelper, and a
 * vertical list shows the parameter rows through an adapter the subclass creates. setCompareList
 * assembles the products into four row sets, fills the three header adapters directly and keeps
 * the parameter rows in allItems. The subclass's refreshList decides which of those rows the
 * parameter list shows.
 */
package com.ch999.product.compare.helper

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.view.adapter.ProductCompareAdapter
import com.ch999.product.compare.viewmodel.ProductCompareViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Shows a compare list in one compare view: the fixed header, image and info rows scroll
 * sideways together with the parameter rows; "differences only" refilters the parameter rows.
 */
abstract class CompareRefreshHelper(
    private val activity: Activity,
    private val viewModel: ProductCompareViewModel,
    private val comprehensive: Boolean,
    private val rvFixedHeader: RecyclerView,
    private val rvProductImage: RecyclerView,
    private val rvProductInfo: RecyclerView,
    private val rvParams: RecyclerView,
    private val ivCompareDiff: ImageView,
    private val tvCompareDiff: TextView
) {
    private val scrollHelper = ProductCompareScrollHelper()
    private val assembleHelper by lazy { ProductCompareDataAssembleHelper(activity) }
    /**
     * Lazy, so createAdapter runs on first use in initialize, after the subclass is fully
     * constructed rather than during this constructor.
     */
    private val paramsAdapter by lazy { createAdapter() }
    private var compareList: List<ProductCompareData> = emptyList()
    private var allItems: List<MultiItemEntity> = emptyList()
    private var checkDiff = false

    /**
     * Indexes 0, 1 and 2 match the fixed header, image and info lists in both initialize and
     * setCompareList. Delete posts what the adapter reports to delProduct, and add posts true to
     * addProduct.
     */
    private val headerAdapters = List(3) {
        ProductCompareAdapter(scrollHelper, { viewModel.delProduct.value = it }, { viewModel.addProduct.value = true })
    }

    abstract fun createAdapter(): ProductCompareAdapter

    abstract fun refreshList(checkDiff: Boolean)

    open fun initialize() {
        listOf(rvFixedHeader, rvProductImage, rvProductInfo).forEachIndexed { index, rv ->
            rv.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            rv.adapter = headerAdapters[index]
            scrollHelper.addRecyclerView(rv)
        }
        rvParams.layoutManager = LinearLayoutManager(activity)
        rvParams.adapter = paramsAdapter
        // Posts the opposite of the applied setting; checkDiff itself changes only when filterList
        // is called.
        val toggle = { _: Any -> viewModel.getFilterData().value = !checkDiff }
        ivCompareDiff.setOnClickListener(toggle)
        tvCompareDiff.setOnClickListener(toggle)
    }

    fun setCompareList(list: List<ProductCompareData>) {
        compareList = list
        val data = assembleHelper.assembleComprehensive(list, comprehensive)
        headerAdapters[0].setList(data.fixedHeader)
        headerAdapters[1].setList(data.productImage)
        headerAdapters[2].setList(data.productInfo)
        allItems = data.params
        // Reapplies the current setting, so new data keeps "differences only" if it was on.
        refreshList(checkDiff)
    }

    /**
     * Applies the "differences only" setting and returns the products shown.
     */
    fun filterList(checkDiff: Boolean): List<ProductCompareData> {
        this.checkDiff = checkDiff
        ivCompareDiff.isSelected = checkDiff
        refreshList(checkDiff)
        // Returns the list as setCompareList stored it; only refreshList receives the flag.
        return compareList
    }

    fun getAdapterConfig() = scrollHelper

    /**
     * getCompareAdapter and getAdapter return the same adapter, and getAllItems and getAllData
     * return the same rows.
     */
    fun getCompareAdapter() = paramsAdapter

    fun getAdapter() = paramsAdapter

    fun getAllItems() = allItems

    fun getAllData() = allItems
}
