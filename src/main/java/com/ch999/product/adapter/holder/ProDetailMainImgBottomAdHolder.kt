/*
 * Shows a banner image under the main product image, taken from the ad bean's bottom entry, and
 * opens its link through RouterNavigator when tapped. When no image path resolves, the whole
 * content is hidden and binding stops.
 */
package com.ch999.product.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.jiujibase.util.RouterNavigator
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.databinding.ItemProductDetailAdvertisementBinding
import com.scorpio.mylib.utils.ImageLoader
import kotlin.math.roundToInt

class ProDetailMainImgBottomAdHolder(parent: ViewGroup) :
    ProDetailBaseHolder<ItemProductDetailAdvertisementBinding>(
        ItemProductDetailAdvertisementBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) {

    override fun bind(item: ProDetailFloorBean) {
        val bean = item.data as ProCityDetailEntity.ProductAdBean
        // The path depends on productType, and a null bottom entry yields null, which takes the
        // hide branch.
        val adImg: String? = bean.bottom?.getImagePath(bean.productType)
        if (adImg.isNullOrEmpty()) {
            setContentVisibility(View.GONE)
            return
        }
        setContentVisibility(View.VISIBLE)
        binding.ivAd.apply {
            // Banner height is a tenth of the screen width
            layoutParams.height = (context.resources.displayMetrics.widthPixels / 10f).roundToInt()
            ImageLoader.loadImage(adImg, binding.ivAd)
            setOnClickListener {
                RouterNavigator.routeTo(context, bean.bottom.link)
            }
        }
    }
}
