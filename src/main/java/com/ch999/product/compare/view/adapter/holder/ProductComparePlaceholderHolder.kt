/*
 * Builds a bare View instead of inflating a layout, and wraps it as a ViewBinding through a lambda
 * for getRoot. Each bind replaces the view's layout params, so a reused view takes the new item's
 * size. For example, width 1 and height 40 give a 1×40 pixel block in the item's colour.
 */
package com.ch999.product.compare.view.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.compare.model.data.BaseCompareData
import com.ch999.product.compare.model.data.ProductCompareDividerData

/** A blank cell of the divider's size and colour. */
class ProductComparePlaceholderHolder : BindingItemProvider<ViewBinding, ProductCompareDividerData>(BaseCompareData.TYPE_DIVIDER) {

    override val itemDataClass: Class<ProductCompareDividerData>
        get() = ProductCompareDividerData::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Starts at 0×0 until bind sizes it.
        val view = View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(0, 0) }
        return ViewBinding { view }
    }

    override fun bind(binding: ViewBinding, item: ProductCompareDividerData) {
        binding.root.layoutParams = RecyclerView.LayoutParams(item.width, item.height)
        binding.root.setBackgroundColor(item.color)
    }
}
