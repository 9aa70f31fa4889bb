/*
 * Binds each package goods item to a row showing its name, current price, image and a
 * struck-through original price. The original price appears only when it exceeds the current
 * price. Rows after the first open the package detail page on click.
 */
package com.ch999.jiujibase.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.databinding.ItemProductPackageChosenItemBinding
import com.ch999.jiujibase.util.AppSessionHelper
import com.ch999.jiujibase.util.PackageRouter
import com.ch999.jiujibase.util.priceIntUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class PackagesGroupAdapter : BaseQuickAdapter<ProductNewPackageBean.GoodsBean, BaseViewHolder>(
    R.layout.item_product_package_chosen_item,
)  {

    override fun convert(holder: BaseViewHolder, item: ProductNewPackageBean.GoodsBean) {
        val binding = ItemProductPackageChosenItemBinding.bind(holder.itemView)
        binding.name.text = item.name
        item.price.let{
            // The price is trimmed by AppSessionHelper, prefixed with the yuan sign, then passed
            // with 13 to priceIntUtil.
            val priceStr = "¥${AppSessionHelper.trimPrice(it.toString())}"
            binding.price.text = priceIntUtil(priceStr,13)
        }
        // The original price is hidden on every bind, since a recycled row may still show an
        // earlier item's original price. The block below makes it visible again only when it is
        // needed.
        binding.originalPrice.visibility = View.GONE
        item.originalPrice.let {
            if(it > item.price){
                val priceStr = "¥${AppSessionHelper.trimPrice(it.toString())}"
                val spannableStringBuilder = SpannableStringBuilder(priceStr)
                // The strikethrough spans the whole string, from 0 to its length, including the
                // yuan sign.
                spannableStringBuilder.setSpan(
                    StrikethroughSpan(), 0, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                binding.originalPrice.visibility = View.VISIBLE
                binding.originalPrice.text = spannableStringBuilder
            }
        }
        ImageLoader.loadImage(
            item.picUrl,
            binding.image,
            R.mipmap.default_log
        )
        // The first row's click listener is cleared. Every later row opens the package detail for
        // its ppid, with the remaining arguments left empty.
        if(holder.layoutPosition != 0) {
            binding.root.setOnClickListener {
                PackageRouter.routeToPackageDetail(context, item.ppid.toString(), "", "", "", "")
            }
        } else {
            // Clearing is needed because a recycled view may still hold the listener it was given
            // while showing a later row.
            binding.root.setOnClickListener(null)
        }
    }

}
