/*
 * setUp attaches the list and the tap handler, and shows the search box for the search type only.
 * onResumed and the keyboard action reload page 1 through the view model in the given coroutine
 * scope and replace the list. A tap adds or removes a product in the view model's shared
 * selectedList and posts the new size. convert highlights rows from that list, so onDataChanged
 * redraws them after the selection changes elsewhere.
 */
package com.ch999.product.compare.helper

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.commonUI.ToastUtil
import com.ch999.product.R
import com.ch999.product.compare.model.data.BaseCompareData
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.viewmodel.ProductCompareViewModel
import com.ch999.product.databinding.FragmentProductCompareSourceBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One picker list (hot sale, history, browsed, cart or search): loads it and picks products into
 * the view model's selection, at most [BaseCompareData.MAX_SELECT_COUNT].
 */
class ProductCompareHelper(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val binding: FragmentProductCompareSourceBinding,
    private val viewModel: ProductCompareViewModel,
    private val type: Int
) {
    private val adapter = object :
        BaseQuickAdapter<ProductCompareSourceData, BaseViewHolder>(R.layout.item_product_compare_source) {
        override fun convert(holder: BaseViewHolder, item: ProductCompareSourceData) {
            holder.setText(R.id.tvName, item.name)
            // A null price shows just the currency sign.
            holder.setText(R.id.tvPrice, "¥" + (item.price ?: ""))
            holder.itemView.isSelected = viewModel.selectedList.any { it.ppid == item.ppid }
        }
    }

    fun setUp() {
        binding.rvProduct.layoutManager = LinearLayoutManager(activity)
        binding.rvProduct.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> toggle(adapter.data[position]) }
        binding.etSearch.visibility = if (type == BaseCompareData.TYPE_SEARCH) android.view.View.VISIBLE else android.view.View.GONE
        // Returns true for every editor action, so the keyboard's own handling of it is consumed.
        binding.etSearch.setOnEditorActionListener { _, _, _ -> load(); true }
    }

    fun onResumed() = load()

    fun onDataChanged() = adapter.notifyDataSetChanged()

    private fun toggle(item: ProductCompareSourceData) {
        val selected = viewModel.selectedList
        // Matching is by ppid, so removing still works at the cap; removeAll returns false when
        // nothing matched, and only then is the item added. Two items with null ppids count as the
        // same.
        if (!selected.removeAll { it.ppid == item.ppid }) {
            if (selected.size >= BaseCompareData.MAX_SELECT_COUNT) {
                ToastUtil.show(activity, "最多选择" + BaseCompareData.MAX_SELECT_COUNT + "个商品")
                return
            }
            selected.add(item)
        }
        // Posts the size after every add or remove, but not when the cap refuses a tap.
        viewModel.getUpdateEvent().value = selected.size
    }

    private fun load() {
        val params = hashMapOf<String, Any?>(BaseCompareData.CURRENT to 1)
        if (type == BaseCompareData.TYPE_SEARCH) {
            val keyword = binding.etSearch.text.toString()
            // An empty keyword returns before loading, so the previous results stay.
            if (keyword.isEmpty()) return
            params["keyword"] = keyword
        }
        scope.launch {
            viewModel.loadProductList(type, params)
                .onSuccess { adapter.setList(it.list) }
                .onFailure { ToastUtil.show(activity, it.message) }
        }
    }
}
