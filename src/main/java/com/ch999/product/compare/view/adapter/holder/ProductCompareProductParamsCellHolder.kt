/*
 * Binds one comparison param cell inside the nested horizontal list. It sizes the cell from the
 * item's width and height, and the container holder fills the height with the row's measured
 * value. It shows the param value, or "-" when that value is null or empty, and toggles the bottom
 * divider.
 */
package com.ch999.product.compare.view.adapter.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.recyclerview.provider.ViewBindingItemProvider
import com.ch999.product.compare.model.data.BaseCompareData
import com.ch999.product.compare.model.data.ProductCompareParamCellData
import com.ch999.product.databinding.ItemProductCompareParamsCellBinding

class ProductCompareProductParamsCellHolder :
    ViewBindingItemProvider<ItemProductCompareParamsCellBinding, ProductCompareParamCellData>(BaseCompareData.TYPE_PRODUCT_PARAM_CELL) {

    @SuppressLint("SetTextI18n")
    override fun bind(
        binding: ItemProductCompareParamsCellBinding,
        item: ProductCompareParamCellData
    ) {
        (binding.root.layoutParams as RecyclerView.LayoutParams).run {
            width = item.width
            height = item.height
        }
        val text = item.params?.value.let { if (it.isNullOrEmpty()) "-" else it }
        binding.tvParam.text = text
        binding.viewBottom.visibility = if (item.bottom) View.VISIBLE else View.GONE
    }

    override val itemDataClass: Class<ProductCompareParamCellData>
        get() = ProductCompareParamCellData::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductCompareParamsCellBinding = ItemProductCompareParamsCellBinding.inflate(inflater, parent, false)
}
