/*
 * Draws the image cell of a comparison column, which is either a product picture that opens that
 * product's detail page on tap or an add slot that asks the owner to add another product. The
 * isAdd flag decides both what bindData shows and what handleClick does, so the two branches must
 * stay in step.
 */
package com.ch999.product.compare.view.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.util.PackageRouter
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider
import com.ch999.product.R
import com.ch999.product.compare.model.data.BaseCompareData
import com.ch999.product.compare.model.data.ProductCompareProductImageData
import com.ch999.product.databinding.ItemProductCompareProductImageBinding
import com.scorpio.mylib.utils.ImageLoader

class ProductCompareProductImageHolder(
    private val addProductCallback: (() -> Unit)?
): BaseBindingItemProvider<ItemProductCompareProductImageBinding, ProductCompareProductImageData>(BaseCompareData.TYPE_PRODUCT_IMAGE) {
    override val itemDataClass: Class<ProductCompareProductImageData>
        get() = ProductCompareProductImageData::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductCompareProductImageBinding {
        return ItemProductCompareProductImageBinding.inflate(inflater, parent, false)
    }

    override fun bindData(
        binding: ItemProductCompareProductImageBinding,
        item: ProductCompareProductImageData
    ) {
        with(binding) {
            (root.layoutParams as RecyclerView.LayoutParams).also {
                it.width = item.width
                it.height = item.height
            }
            // Both views get an explicit visibility in each branch, so a recycled view never shows
            // the picture and the add icon together.
            if (item.isAdd) {
                ivProduct.isVisible = false
                ivAdd.isVisible = true
            } else {
                ivProduct.isVisible = true
                ivAdd.isVisible = false
                ImageLoader.loadImage(
                    item.imagePath,
                    ivProduct,
                    R.mipmap.default_log
                )
            }

            // The listener is replaced on each bind so it acts on the current item rather than one
            // bound earlier.
            root.setOnClickListener {
                handleClick(item)
            }
        }
    }

    private fun handleClick(item: ProductCompareProductImageData) {
        if (item.isAdd) {
            addProductCallback?.invoke()
        } else {
            // Only the ppid is passed; the four remaining string arguments are left empty.
            PackageRouter.openProductDetail(
                context,
                item.ppid,
                "",
                "",
                "",
                ""
            )
        }
    }
}
