/*
 * Builds the item list for the comprehensive comparison screen and hands it to the adapter. In
 * diff mode it keeps only parameter rows whose values differ, then drops group headers left with
 * no rows. It then marks each row's parameters as first or last in their group, appends a bottom
 * divider and calls setList. The base CompareRefreshHelper supplies getAllData, getAdapter and
 * getAdapterConfig, and adapter callbacks go to the view model.
 */
package com.ch999.product.compare.helper

import android.app.Activity
import com.ch999.lib.common.extension.DimensionExtensions
import com.ch999.product.compare.model.data.ProductCompareDividerData
import com.ch999.product.compare.model.data.ProductCompareParamData
import com.ch999.product.compare.model.data.ProductCompareProductParamContainerData
import com.ch999.product.compare.model.data.ProductCompareProductParamGroupData
import com.ch999.product.compare.view.adapter.ProductCompareAdapter
import com.ch999.product.compare.viewmodel.ProductCompareViewModel
import com.ch999.product.databinding.FragmentProductComprehensiveCompareBinding
import com.chad.library.adapter.base.entity.MultiItemEntity

class ProductComprehensiveCompareRefreshHelper(activity: Activity, private val viewModel: ProductCompareViewModel, binding: FragmentProductComprehensiveCompareBinding) : CompareRefreshHelper(
    activity,
    viewModel,
    true,
    binding.rvFixedHeader,
    binding.rvProductImage,
    binding.rvProductInfo,
    binding.rvParams,
    binding.ivCompareDiff,
    binding.tvCompareDiff
) {

    /**
     * Adapter callbacks are not handled here; each one is assigned to
     * viewModel.getAdapterEvent().value for the view model side to act on.
     */
    override fun createAdapter(): ProductCompareAdapter = ProductCompareAdapter(getAdapterConfig(), null, null, {
        viewModel.getAdapterEvent().value = it
    })

    override fun refreshList(checkDiff: Boolean) {
        val items: MutableList<MultiItemEntity> = arrayListOf()
        if (checkDiff) {
            // Keep a parameter row when it has a single value or when its values differ
            getAllData().forEach { item ->
                when (item) {
                    is ProductCompareProductParamContainerData -> {
                        // Parameter cells flagged isAdd are left out of the comparison, and a
                        // missing value counts as an empty string, so two products with no value
                        // compare as equal.
                        val paramValues = item.params?.filterIsInstance<ProductCompareParamData>()
                            ?.filter { !it.isAdd }
                            ?.map { it.params?.value ?: "" }
                            ?.let { ArrayList(it) }
                            ?: arrayListOf()
                        // Example: ["8GB"] is kept, ["8GB","12GB"] is kept, ["8GB","8GB"] is
                        // dropped, and an empty list is dropped; items that are not containers
                        // pass through unchanged.
                        when {
                            paramValues.size == 1 -> item

                            paramValues.isNotEmpty() && !(paramValues.all { it == paramValues.last() }) -> item

                            else -> null
                        }
                    }
                    else -> item
                }?.let(items::add)
            }
        } else {
            items.addAll(getAllData())
        }
        // An explicit iterator allows removal while looping; a group header survives only if some
        // remaining container has the same groupId, since diff filtering can empty a whole group.
        val it = items.iterator()
        while (it.hasNext()) {
            val item = it.next()
            if (item is ProductCompareProductParamGroupData) {
                val hasContent = items.find { entity -> entity is ProductCompareProductParamContainerData && entity.groupId == item.group?.groupId }
                if (hasContent == null) {
                    it.remove()
                }
            }
        }
        // Example: for group, A, B, group, row A gets top=true and B gets bottom=true; a row with
        // no neighbour on a side also counts as the edge on that side.
        for (index in items.indices) {
            val item = items[index]
            if (item is ProductCompareProductParamContainerData) {
                val previous = items.getOrNull(index-1)
                val next = items.getOrNull(index+1)
                val top = previous == null || previous is ProductCompareProductParamGroupData
                val bottom = next == null || next is ProductCompareProductParamGroupData

                item.params?.let { paramList ->
                    paramList.filterIsInstance<ProductCompareParamData>().forEach { product ->
                        product.top = top
                        product.bottom = bottom
                    }
                }
            }
        }
        // The divider is appended after the flags are set, so the last row still sees next == null
        // and is marked bottom.
        items.add(ProductCompareDividerData(0,-1, DimensionExtensions.toPx(100)))
        getAdapter().setList(items)
    }
}
