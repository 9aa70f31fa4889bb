/*
 * Each tab row shows its title and takes its selected state from the item. Changing the selection
 * therefore means updating selected on the items and notifying the adapter.
 */
package com.ch999.product.compare.view.adapter

import com.ch999.product.R
import com.ch999.product.compare.model.data.ProductCompareTabData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The parameter group tabs of the full compare view. */
class ProductCompareTabAdapter :
    BaseQuickAdapter<ProductCompareTabData, BaseViewHolder>(R.layout.item_product_compare_tab) {

    override fun convert(holder: BaseViewHolder, item: ProductCompareTabData) {
        holder.setText(R.id.tvTab, item.title)
        holder.itemView.isSelected = item.selected
    }
}
