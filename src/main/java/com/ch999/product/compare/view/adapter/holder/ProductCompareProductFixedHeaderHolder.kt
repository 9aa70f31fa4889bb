/*
 * Draws the fixed header cell of a compared product column, sizing it from its data and showing a
 * delete icon that reports the product's ppid to the adapter's owner.
 */
package com.ch999.product.compare.view.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider
import com.ch999.product.compare.model.data.BaseCompareData
import com.ch999.product.compare.model.data.ProductCompareProductFixedHeaderData
import com.ch999.product.databinding.ItemProductCompareFixedHeaderBinding

class ProductCompareProductFixedHeaderHolder(
    private val delProductCallback: ((productPPID: String) -> Unit)?
) : BaseBindingItemProvider<ItemProductCompareFixedHeaderBinding, ProductCompareProductFixedHeaderData>(BaseCompareData.TYPE_FIXED_HEADER) {
    override val itemDataClass: Class<ProductCompareProductFixedHeaderData>
        get() = ProductCompareProductFixedHeaderData::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductCompareFixedHeaderBinding {
        return ItemProductCompareFixedHeaderBinding.inflate(inflater, parent, false)
    }

    override fun bindData(
        binding: ItemProductCompareFixedHeaderBinding,
        item: ProductCompareProductFixedHeaderData
    ) {
        with(binding) {
            (layout.layoutParams as RecyclerView.LayoutParams).also {
                it.width = item.width
                it.height = item.height
            }
            ivDel.isVisible = item.showDel
            // The listener is attached even while the icon is hidden, and with a null callback a
            // tap does nothing.
            ivDel.setOnClickListener {
                delProductCallback?.invoke(item.ppid)
            }
        }
    }
}
