/*
 * Builds the "all parameters" compare screen: a horizontal tab strip of parameter groups kept in
 * step with the vertical parameter list. refreshList turns the base class's items into the shown
 * list, either full or only rows whose values differ. It drops groups left empty, marks each
 * cell's top and bottom edges, adds a spacer at the end, and then rebuilds the tabs with the first
 * one selected. A tab click scrolls the list to that group's header, and scrolling the list moves
 * the selection to the header at the top. The two directions share the tabSelected flag, and
 * initialize must run before tab clicks or scroll syncing do anything.
 */
package com.ch999.product.compare.helper

import android.annotation.SuppressLint
import android.app.Activity
import com.ch999.lib.common.extension.DimensionExtensions
import com.ch999.product.compare.model.data.ProductCompareDividerData
import com.ch999.product.compare.model.data.ProductCompareProductParamCellContainerData
import com.ch999.product.compare.model.data.ProductCompareProductParamGroupData
import com.ch999.product.compare.model.data.ProductCompareTabData
import com.ch999.product.compare.view.adapter.ProductCompareAdapter
import com.ch999.product.compare.view.adapter.ProductCompareTabAdapter
import com.ch999.product.compare.viewmodel.ProductCompareViewModel
import com.ch999.product.databinding.FragmentProductAllCompareBinding
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Adds the group tab strip to the shared compare refresh logic of CompareRefreshHelper, passing it
 * this fragment's recyclers and diff toggle views.
 */
@SuppressLint("NotifyDataSetChanged")
class ProductAllCompareRefreshHelper(private val activity: Activity, viewModel: ProductCompareViewModel, private val binding: FragmentProductAllCompareBinding) : CompareRefreshHelper(
    activity, viewModel, false, binding.rvFixedHeader, binding.rvProductImage,binding.rvProductInfo, binding.rvParams, binding.ivCompareDiff, binding.tvCompareDiff) {
    /**
     * Created on first use; every click on a tab goes through selectTab, the same path
     * scrollToGroup uses.
     */
    private val tabAdapter: ProductCompareTabAdapter by lazy {
        ProductCompareTabAdapter().apply {
            setOnItemClickListener { _, _, position ->
                selectTab(position)
            }
        }
    }

    private fun initTabRecycler() {
        binding.rvTab.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        binding.rvTab.adapter = tabAdapter
    }

    /**
     * Set by selectTab so that the next onScrolled call, caused by its own programmatic scroll, is
     * skipped instead of re-picking a tab from whatever header then sits at the top.
     */
    private var tabSelected = false

    private fun initParamScrollListener() {
        binding.rvParams.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the first scroll callback after a tab click is ignored; the flag is cleared
                // so later user scrolls sync normally.
                if (tabSelected) {
                    tabSelected = false
                    return
                }
                val layoutManager = recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val item = getCompareAdapter().data[firstVisible]
                // The tab changes only when the top visible row is a group header; scrolling
                // through a group's cells keeps the current tab.
                if (item is ProductCompareProductParamGroupData) {
                    val groupId = item.group?.groupId
                    val index = tabAdapter.data.indexOfFirst { it.groupId == groupId }
                    // Notifies and scrolls the strip only when the selection actually changes, not
                    // on every scroll frame.
                    if (index != -1 && !tabAdapter.data[index].selected) {
                        tabAdapter.data.forEachIndexed { i, data ->
                            data.selected = i == index
                        }
                        tabAdapter.notifyDataSetChanged()
                        scrollTabIntoView(index)
                    }
                }
            }
        })
    }

    private fun selectTab(position: Int) {
        tabSelected = true
        // getOrNull keeps a position outside the tab list from throwing.
        val groupId = tabAdapter.data.getOrNull(position)?.groupId
        tabAdapter.data.forEachIndexed { i, data ->
            data.selected = i == position
        }
        tabAdapter.notifyDataSetChanged()
        // Finds that group's header row in the compare list and scrolls it to the very top (offset
        // 0).
        val targetPosition = getCompareAdapter().data.indexOfFirst { it is ProductCompareProductParamGroupData && it.group?.groupId == groupId }
        if (targetPosition != -1) {
            val layoutManager = binding.rvParams.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(targetPosition, 0)
        }
    }

    private fun scrollTabIntoView(targetPosition: Int) {
        val layoutManager = binding.rvTab.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val completeFirst = layoutManager.findFirstCompletelyVisibleItemPosition()
        val completeLast = layoutManager.findLastCompletelyVisibleItemPosition()

        // 如果目标项完全可见，不滚动
        if (targetPosition in first..last && targetPosition in completeFirst..completeLast) return

        val parent = binding.rvTab
        // Offset that centres the target tab, e.g. a 1080 px strip and a 200 px tab give 540 - 100
        // = 440 px from the left edge.
        val parentCenter = parent.width / 2
        // An off-screen tab has no view yet, so 100 dp stands in for its width.
        val childWidth = layoutManager.findViewByPosition(targetPosition)?.width ?: DimensionExtensions.dpToPx(100)
        val offset = parentCenter - childWidth / 2

        when {
            // 目标项在可见区域左侧（被遮挡）
            targetPosition < first -> {
                layoutManager.scrollToPositionWithOffset(targetPosition, offset)
            }
            // 目标项在可见区域右侧（被遮挡）
            targetPosition > last -> {
                layoutManager.scrollToPositionWithOffset(targetPosition, offset)
            }
            // 目标项在边缘被裁切时，滚动使其完整显示
            targetPosition <= completeFirst -> {
                val itemView = layoutManager.findViewByPosition(targetPosition)
                if (itemView != null && itemView.left < 0) {
                    layoutManager.scrollToPositionWithOffset(targetPosition, DimensionExtensions.dpToPx(10))
                }
            }
            // Partly visible at the right edge: place its left side so that its right edge ends 10
            // dp inside the strip.
            targetPosition >= completeLast -> {
                val itemView = layoutManager.findViewByPosition(targetPosition)
                if (itemView != null && itemView.right > parent.width) {
                    layoutManager.scrollToPositionWithOffset(targetPosition, parent.width - childWidth - DimensionExtensions.dpToPx(10))
                }
            }
        }
    }

    /**
     * Public entry that selects a group by id; an unknown id does nothing.
     */
    fun scrollToGroup(groupId: String) {
        val index = tabAdapter.data.indexOfFirst { it.groupId == groupId }
        if (index != -1) {
            // 选中 Tab
            selectTab(index)
            // 横向滚动到该位置
            val layoutManager = binding.rvTab.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
            // Unlike a tab click, this also pulls the chosen tab to the strip's left edge.
            layoutManager?.scrollToPositionWithOffset(index, 0)
        }
    }

    override fun initialize() {
        // The base setup runs first, then the tab strip and the scroll listener are attached.
        super.initialize()
        initTabRecycler()
        initParamScrollListener()
    }

    override fun createAdapter(): ProductCompareAdapter {
        // Builds the list adapter with the base class's adapter config.
        return ProductCompareAdapter(getAdapterConfig())
    }

    override fun refreshList(checkDiff: Boolean) {
        val list = ArrayList<MultiItemEntity>()
        if (checkDiff) {
            // 仅保留各商品参数值存在差异的行（只有一个商品时全部保留）
            getAllItems().forEach {
                if (it is ProductCompareProductParamCellContainerData) {
                    // Compares only real product cells (isAdd ones are skipped); a null value
                    // counts as an empty string.
                    val values = it.params?.filter { params ->
                        !params.isAdd
                    }?.mapTo(ArrayList<String>()) { productCompareProductParamCellContainerData ->
                        productCompareProductParamCellContainerData.params?.value ?: ""
                    } ?: ArrayList<String>()
                    // Examples: ["8GB","8GB"] is dropped, ["8GB","12GB"] is kept, a single ["8GB"]
                    // is kept, and an empty list is dropped.
                    val isDiff: Boolean = values.size == 1 || (values.isNotEmpty() && !values.all { value ->
                        value == values.first()
                    })
                    if (isDiff) {
                        list.add(it)
                    }
                } else {
                    // In diff mode, headers and every other non-cell row are always kept.
                    list.add(it)
                }
            }
        } else {
            list.addAll(getAllItems())
        }
        // 移除没有参数行的分组
        val iterator = list.iterator()
        // Removes a group header when no cell row with its groupId is left anywhere in the list,
        // for example after diff filtering; the iterator allows removal while looping.
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next is ProductCompareProductParamGroupData) {
                val it = list.firstOrNull {
                    it is ProductCompareProductParamCellContainerData && it.groupId == next.group?.groupId
                }
                if (it == null) {
                    iterator.remove()
                }
            }
        }
        // A cell is "top" when the row before it is a header or there is none, and "bottom"
        // likewise for the row after it. For [G1, C1, C2, G2, C3], C1 is top, C2 is bottom, and C3
        // is both.
        list.forEachIndexed { index, any ->
            if (any is ProductCompareProductParamCellContainerData) {
                val preItem = list.getOrNull(index - 1)
                val nextItem = list.getOrNull(index + 1)
                val preGroup = preItem == null || preItem is ProductCompareProductParamGroupData
                val nextGroup = nextItem == null || nextItem is ProductCompareProductParamGroupData
                any.params?.forEachIndexed { index, productCompareProductParamCellData ->
                    productCompareProductParamCellData.top = preGroup
                    productCompareProductParamCellData.bottom = nextGroup
                }

            }
        }
        // Appended after the edge flags are set, so the last cell still counts as bottom.
        list.add(ProductCompareDividerData(color = -1, height = DimensionExtensions.dpToPx(100)))
        getCompareAdapter().setList(list)
        // Tabs mirror the headers that survived filtering, in list order, with only the first one
        // selected.
        val groups = list.filterIsInstance<ProductCompareProductParamGroupData>()
        tabAdapter.setList(groups.map {
            ProductCompareTabData(it.group?.groupId, it.group?.title, false)
        }.apply {
            forEachIndexed { index, data -> data.selected = index == 0 }
        })
        // Both lists go back to the start so that the selected first tab matches what is shown;
        // with no groups left, the scroll positions are left alone.
        if (groups.isNotEmpty()) {
            binding.rvTab.layoutManager?.let {
                if (it is androidx.recyclerview.widget.LinearLayoutManager) {
                    it.scrollToPositionWithOffset(0, 0)
                }
            }
            binding.rvParams.layoutManager?.let {
                if (it is androidx.recyclerview.widget.LinearLayoutManager) {
                    it.scrollToPositionWithOffset(0, 0)
                }
            }
        }
    }
}
