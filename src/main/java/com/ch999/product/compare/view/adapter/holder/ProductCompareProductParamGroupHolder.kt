/*
 * Binds a parameter-group row: the group title, and a nested horizontal list of the group's
 * children drawn by its own ProductCompareAdapter. The comprehensive flag picks between two looks.
 * One has an arrow and a tappable title that reports the group id through the constructor
 * callback; the other has a fixed marker view and no title click. Each nested list is also passed
 * to the optional scroll helper.
 */
package com.ch999.product.compare.view.adapter.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.compare.helper.ProductCompareScrollHelper
import com.ch999.product.compare.model.data.BaseCompareData
import com.ch999.product.compare.model.data.ProductCompareProductParamGroupData
import com.ch999.product.compare.view.adapter.ProductCompareAdapter
import com.ch999.product.databinding.ItemProductCompareParamGroupBinding

class ProductCompareProductParamGroupHolder(
    private val scrollHelper: ProductCompareScrollHelper?,
    private val groupCheckCallback: ((groupId: String) -> Unit)?
) : BindingItemProvider<ItemProductCompareParamGroupBinding, ProductCompareProductParamGroupData>(BaseCompareData.TYPE_PRODUCT_PARAM_GROUP) {

    override val itemDataClass: Class<ProductCompareProductParamGroupData>
        get() = ProductCompareProductParamGroupData::class.java

    @SuppressLint("SetTextI18n")
    override fun onBindItem(
        binding: ItemProductCompareParamGroupBinding,
        item: ProductCompareProductParamGroupData
    ) {
        binding?.apply {
            binding.tvParamGroupName.text = item.group?.title ?: ""
            binding.ivArrow.visibility = if (item.comprehensive) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The arrow and the fixed view are set opposite to each other, so exactly one of them
            // is visible for any item.
            binding.viewFixed.visibility = if (!item.comprehensive) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val recyclerView = binding.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            // A new adapter is built on every bind, so the nested list shows this item's children
            // rather than those of a recycled row.
            val adapter = ProductCompareAdapter()
            recyclerView.adapter = adapter
            adapter.setList(item.children)
            scrollHelper?.addRecyclerView(recyclerView)

            if (item.comprehensive) {
                binding.tvParamGroupName.setOnClickListener {
                    groupCheckCallback?.invoke(item.group?.groupId ?: "")
                }
                binding.ivArrow.setOnClickListener {
                    // The arrow forwards to the title's click, so both routes share one callback
                    // and one group id; a null group sends an empty string.
                    binding.tvParamGroupName.performClick()
                }
            } else {
                // Clearing the title listener matters for recycled rows last bound to a
                // comprehensive group.
                binding.tvParamGroupName.setOnClickListener(null)
            }
        }
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductCompareParamGroupBinding {
        return ItemProductCompareParamGroupBinding.inflate(inflater, parent, false)
    }

}
