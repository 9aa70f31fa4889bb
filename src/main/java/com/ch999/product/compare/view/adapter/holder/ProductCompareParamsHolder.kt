/*
 * Binds one parameter cell of the comparison row. The cell takes its width and height from the
 * data item, and the height is the shared row height set by the container holder. Its white
 * background rounds the top corners only for a top cell and the bottom corners only for a bottom
 * cell. It then shows the parameter key and value.
 */
package com.ch999.product.compare.view.adapter.holder

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.ch999.lib.common.extension.toPxFloat
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.R
import com.ch999.product.compare.model.data.BaseCompareData
import com.ch999.product.compare.model.data.ProductCompareParamData
import com.ch999.product.databinding.ItemProductCompareParamsBinding

class ProductCompareParamsHolder : BindingItemProvider<ItemProductCompareParamsBinding, ProductCompareParamData>(
    BaseCompareData.TYPE_PRODUCT_PARAM
) {

    @SuppressLint("SetTextI18n")
    override fun bind(binding: ItemProductCompareParamsBinding, item: ProductCompareParamData) {
        // The cast assumes the root view is a direct child of the RecyclerView.
        val layoutParams = binding.rootLayout.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = item.width
        layoutParams.height = item.height
        binding.background.background = GradientDrawable().apply {
            // GradientDrawable reads eight radii as x/y pairs for top-left, top-right,
            // bottom-right and bottom-left. The first four values round the top corners and the
            // last four the bottom, so a cell that is both top and bottom is rounded on all sides,
            // and one that is neither stays square.
            cornerRadii = floatArrayOf(
                if (item.top) 8.toPxFloat() else 0f,
                if (item.top) 8.toPxFloat() else 0f,
                if (item.top) 8.toPxFloat() else 0f,
                if (item.top) 8.toPxFloat() else 0f,

                if (item.bottom) 8.toPxFloat() else 0f,
                if (item.bottom) 8.toPxFloat() else 0f,
                if (item.bottom) 8.toPxFloat() else 0f,
                if (item.bottom) 8.toPxFloat() else 0f,
            )
            // The fill colour is set on every bind, because the drawable is built fresh each time.
            setColor(ColorUtils.getColor(R.color.es_w))
        }
        // A missing or empty key or value shows "-".
        binding.tvParamsTitle.text = item.params?.key?.ifEmpty { "-" } ?: "-"
        binding.tvParamsContent.text = item.params?.value?.ifEmpty { "-" } ?: "-"
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductCompareParamsBinding {
        return ItemProductCompareParamsBinding.inflate(inflater, parent, false)
    }

    override val itemDataClass: Class<ProductCompareParamData>
        get() = ProductCompareParamData::class.java
}
