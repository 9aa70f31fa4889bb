/*
 * Binds a coupon advertisement card under the main image, showing a background image, an optional
 * colored label, an HTML description and an optional action button. If isDataEmpty reports no
 * data, the content is hidden and nothing else is bound. Otherwise a tap anywhere on the card
 * either opens the coupon detail through the callback or routes to the bean's link, depending on
 * the type.
 */
package com.ch999.product.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.ch999.jiujibase.util.AlertDialogHelper
import com.ch999.jiujibase.util.RouterNavigator
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.ProDetailCouponAdBean
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.databinding.ItemProductDetailCouponAdBinding
import com.ch999.product.helper.ProDetailHelper
import imageloader.ImageLoadManager

class ProDetailMainImgBottomCouponAdHolder(parent: ViewGroup, private val callback: ProDetailHelper.Callback) :
    ProDetailBaseHolder<ItemProductDetailCouponAdBinding>(
        ItemProductDetailCouponAdBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) {

    override fun bind(item: ProDetailFloorBean) {
        val bean = item.data as ProDetailCouponAdBean
        when {
            // Returning early skips all of the view binding below, so a hidden card is never
            // filled.
            bean.isDataEmpty() -> {
                setContentVisibility(View.GONE)
                return
            }
            else -> setContentVisibility(View.VISIBLE)
        }
        ImageLoadManager.load(binding.ivBackground, bean.background)

        binding.tvLabel.apply {
            // A null label becomes an empty string before legacy-mode HTML parsing.
            text = HtmlCompat.fromHtml(bean.iconText ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            setBackgroundColor(AlertDialogHelper.parseColor(bean.iconBgColor))
            // Visibility follows the raw iconText, not the parsed result.
            visibility =
                if (!bean.iconText.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // The description has no visibility toggle and is always shown, even when it is empty.
        binding.tvDesc.text = HtmlCompat.fromHtml(bean.desc ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.btnAction.apply {
            setBackgroundColor(AlertDialogHelper.parseColor(bean.buttonBgColor))
            text =
                HtmlCompat.fromHtml(bean.buttonText ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            visibility =
                if (!bean.buttonText.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        binding.root.setOnClickListener {
            // A type of 1 opens the coupon detail, and any other value follows the link.
            if (bean.type == 1) {
                callback.onCouponDetail()
            } else {
                RouterNavigator.routeTo(binding.root.context, bean.link)
            }
        }
    }
}
