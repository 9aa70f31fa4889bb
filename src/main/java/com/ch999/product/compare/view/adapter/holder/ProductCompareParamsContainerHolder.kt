/*
 * Binds a comparison-list item that holds a horizontal row of parameter cells. On the first bind
 * of a data item, measureMaxHeight lays out each parameter cell off-screen at the container's
 * paramsViewWidth. The tallest measured height is then written into every parameter item, so all
 * cells in the row end up the same height. The inner RecyclerView's ProductCompareAdapter is kept
 * in its tag. That adapter is built once per view and only gets a new list on later binds, and the
 * view is handed to the optional scroll helper when the adapter is first created.
 */
package com.ch999.product.compare.view.adapter.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.common.extension.toPx
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.R
import com.ch999.product.compare.helper.ProductCompareScrollHelper
import com.ch999.product.compare.model.data.BaseCompareData
import com.ch999.product.compare.model.data.ProductCompareParamData
import com.ch999.product.compare.model.data.ProductCompareProductParamContainerData
import com.ch999.product.compare.view.adapter.ProductCompareAdapter
import com.ch999.product.databinding.ItemProductCompareParamsContainerBinding

class ProductCompareParamsContainerHolder(
    private val scrollHelper: ProductCompareScrollHelper?
) : BindingItemProvider<ItemProductCompareParamsContainerBinding, ProductCompareProductParamContainerData>(
    BaseCompareData.TYPE_PRODUCT_PARAM_CONTAINER
) {
    // Inflates and measures every parameter row to find the tallest one.
    private fun measureMaxHeight(data: ProductCompareProductParamContainerData): Int {
        // Starts at 0, so a null params list or one with no parameter items gives a height of 0.
        var h = 0
        data.params?.filter { it.itemType == BaseCompareData.TYPE_PRODUCT_PARAM }
            ?.map { it as ProductCompareParamData }
            ?.forEach {
                // The row is inflated with no parent, so it has no layout params of its own, and
                // they are set by hand before measuring.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_product_compare_params, null, false)
                view.findViewById<TextView>(R.id.tvParamsTitle).text =
                    it.params?.key?.ifEmpty { "-" } ?: "-"
                view.findViewById<TextView>(R.id.tvParamsContent).text =
                    it.params?.value?.ifEmpty { "-" } ?: "-"
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The width is fixed to paramsViewWidth so long text wraps as it will on screen,
                // and the height is left unspecified so the row reports its natural height.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(data.paramsViewWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Keeps the running maximum, e.g. rows measuring 40, 56 and 48 px give 56.
                h = h.coerceAtLeast(view.measuredHeight)
            }
        return h
    }

    @SuppressLint("SetTextI18n")
    override fun bind(
        binding: ItemProductCompareParamsContainerBinding,
        item: ProductCompareProductParamContainerData
    ) {
        // The flag is stored on the data item, not the view, so each item is measured once even
        // when its view is rebound or recycled.
        if (!item.measureHeight) {
            val maxHeight = measureMaxHeight(item)
            item.params?.filter { it.itemType == BaseCompareData.TYPE_PRODUCT_PARAM }
                ?.filterIsInstance<ProductCompareParamData>()
                ?.forEach {
                    // A cell marked bottom gets 8dp extra, e.g. with a max of 56 px and 8dp = 24
                    // px it becomes 80 px, while the others stay 56.
                    it.height = maxHeight.let { h -> if (it.bottom) h + 8.toPx() else h }
                }
            item.measureHeight = true
        }
        binding.rvParam.apply {
            // A recycled view already carries its adapter in the tag, so only the list is
            // replaced.
            when (tag) {
                is ProductCompareAdapter -> (tag as ProductCompareAdapter).setList(item.params)
                else -> {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val compareAdapter = ProductCompareAdapter().also { a ->
                        adapter = a
                        a.setList(item.params)
                    }
                    tag = compareAdapter
                    // This runs only on the branch that creates the adapter, so each RecyclerView
                    // is registered with the scroll helper at most once.
                    scrollHelper?.addRecyclerView(this)
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductCompareParamsContainerBinding {
        return ItemProductCompareParamsContainerBinding.inflate(inflater, parent, false)
    }

    override val itemDataClass: Class<ProductCompareProductParamContainerData>
        get() = ProductCompareProductParamContainerData::class.java
}
