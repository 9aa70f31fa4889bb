/*
 * Fills a promotion price dialog from a list of discount entries. bindDiscounts puts the first
 * entry into the title and the large price, then renderPriceRows adds one row for each remaining
 * entry. showCountPrice picks the row style. If any row has an operator symbol, it shows an "= …"
 * formula line and plain row prices. Otherwise the first row is plain and each later row is red
 * with a minus sign.
 */
package com.ch999.product.helper

import android.annotation.SuppressLint
import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.ch999.lib.view.span.SpanBuilder
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.databinding.DialogProductDetailPromotionBinding
import com.ch999.product.databinding.ItemProductDetailPromotionPriceBinding

class ProductDetailPromotionPriceHelper(
    private val context: Context,
    private val binding: DialogProductDetailPromotionBinding
) {

    // Shows the "= a + b ..." line only when at least one item carries an operator symbol.
    private fun showCountPrice(list: List<DetailNoCacheEntity.DiscountAfterPriceBean.DiscountInfoBean>): Boolean {
        // One entry with a non-empty symbol is enough to switch every row to formula mode.
        val feePrice = list.firstOrNull { bean ->
            !bean.symbol.isNullOrEmpty()
        }
        if (feePrice != null) {
            binding.tvCountPrice.visibility = View.VISIBLE
            binding.tvCountPrice.text = buildString {
                append("=")
                list.forEach { bean ->
                    append(" ")
                    append(bean.symbol ?: "")
                    append(" ")
                    // An entry with symbol "+", no priceText and price "10" appends " + ¥10".
                    append(bean.priceText?.takeIf { it.isNotEmpty() } ?: ("¥" + bean.price))
                }
            }

            return true
        }
        binding.tvCountPrice.visibility = View.GONE
        return false
    }

    @SuppressLint("SetTextI18n")
    private fun renderPriceRows(
        priceList: List<DetailNoCacheEntity.DiscountAfterPriceBean.DiscountInfoBean>
    ) {
        // Existing rows are cleared so that calling bindDiscounts again replaces them instead of
        // stacking new rows underneath.
        binding.priceContainer.removeAllViews()
        val calcPrice = showCountPrice(priceList)
        priceList.forEachIndexed { index, bean ->
            val rowBinding = ItemProductDetailPromotionPriceBinding.inflate(LayoutInflater.from(context))
            rowBinding.tvPromotionText.text = bean.text
            rowBinding.tvPrice.apply {
                val price = bean.priceText?.takeIf { it.isNotEmpty() }
                    ?: "¥${bean.price}"
                if (calcPrice) {
                    setTextColor(ColorUtils.getColor(R.color.c_333333_day_night))
                    // In formula mode, parentheses are stripped from each price, so "(¥20)"
                    // becomes "¥20".
                    text = price.replace("(", "").replace(")", "")
                } else {
                    setTextColor(
                        ColorUtils.getColor(if (index == 0) R.color.c_333333_day_night else R.color.color_f21c1c)
                    )
                    // In minus mode, rows priced ¥100 and ¥20 show "¥100" and then a red "-¥20".
                    text = if (index == 0) {
                        price
                    } else {
                        "-$price"
                    }
                }
            }
            binding.priceContainer.addView(rowBinding.root)
        }
    }

    fun bindDiscounts(baseList: List<DetailNoCacheEntity.DiscountAfterPriceBean.DiscountInfoBean>?) {
        // A null or empty list returns early, leaving the previous title, price and rows on
        // screen.
        if (baseList.isNullOrEmpty()) return
        val lastPromotionBean = baseList.getOrNull(0)
        lastPromotionBean?.let { bean ->
            bean.text?.takeIf { it.length > 0 }?.let { binding.tvTitle.text = it }
            binding.tvPrice.text = SpanBuilder {
                append("¥", AbsoluteSizeSpan(12, true))
                // The sizes are in dp because the second argument is true. The currency sign is
                // drawn smaller than the amount.
                append(bean.price ?: "", AbsoluteSizeSpan(20, true))
            }
        }
        // With a single entry this call gets an empty list, so the rows are cleared and the
        // formula line is hidden.
        renderPriceRows(baseList.drop(1))
    }

}
