/*
 * Binds one product column of the comparison list, either as a product card or as a placeholder
 * for adding a product. Each bind sizes the root from the item, picks a branch by isAdd, and sets
 * a click listener that follows the same choice. The placeholder calls the constructor callback,
 * and a product opens its detail page by ppid.
 */
package com.ch999.product.compare.view.adapter.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.util.AppSessionHelper
import com.ch999.jiujibase.util.PackageRouter
import com.ch999.lib.common.extension.toSafeFloat
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.R
import com.ch999.product.compare.model.data.BaseCompareData
import com.ch999.product.compare.model.data.ProductCompareProductInfoData
import com.ch999.product.databinding.ItemProductCompareProductInfoBinding

class ProductCompareProductInfoHolder(private val addProductCallback: (() -> Unit)?) :
    BindingItemProvider<ItemProductCompareProductInfoBinding, ProductCompareProductInfoData>(BaseCompareData.TYPE_PRODUCT_INFO) {

    override val itemDataClass: Class<ProductCompareProductInfoData>
        get() = ProductCompareProductInfoData::class.java

    @SuppressLint("SetTextI18n")
    override fun onBindItem(
        binding: ItemProductCompareProductInfoBinding,
        item: ProductCompareProductInfoData
    ) {
        binding?.apply {

            // The existing layout params object is edited in place, so the column size comes from
            // the item data, not from the layout XML.
            val params = binding.rootLayout.layoutParams as RecyclerView.LayoutParams
            params.width = item.width
            params.height = item.height

            // Views are reused, so each branch sets the visibility and text colour of every view
            // it touches; the product branch must restore what the placeholder branch hid.
            if (item.isAdd) {
                tvPrice.visibility = View.GONE
                rbFinalPrice.visibility = View.GONE
                tvBuy.visibility = View.GONE
                tvName.text = item.addTip
                tvName.setTextColor(ColorUtils.getColor(R.color.color_999))
            } else {
                val info = item.info
                tvName.setTextColor(ColorUtils.getColor(R.color.c_333333_day_night))
                tvName.text = info?.name ?: ""
                // The currency sign is drawn at 13sp and the formatted price at 18sp in one
                // spanned text; a null price is passed on as an empty string.
                SpanUtils.with(tvPrice)
                    .append("¥")
                    .setFontSize(13, true)
                    .append(AppSessionHelper.formatPrice(info?.price ?: ""))
                    .setFontSize(18, true)
                    .create()
                // Both prices fall back to 0f when absent, so with no original price the badge
                // stays hidden; for example price 99 with original 129 shows it, and equal prices
                // hide it.
                val price = info?.price?.toSafeFloat() ?: 0f
                val origin = info?.originalPrice?.toSafeFloat() ?: 0f
                tvPrice.visibility = View.VISIBLE
                // Final-price badge only when the price is below the original price
                rbFinalPrice.visibility = if (price < origin) View.VISIBLE else View.GONE
                tvBuy.visibility = View.VISIBLE
            }
            rootLayout.setOnClickListener {
                if (item.isAdd) {
                    addProductCallback?.invoke()
                } else {
                    PackageRouter.gotoProductDetail(context, item.info?.ppid ?: "", "", "", "", "")
                }
            }
        }
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductCompareProductInfoBinding {
        return ItemProductCompareProductInfoBinding.inflate(inflater, parent, false)
    }

}
