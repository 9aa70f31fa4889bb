/*
 * Binds a home-page grouping floor by showing its title, applying its background and optional top
 * spacing, and listing up to four products from the first floor entry. initViews must run before
 * bindData, because every binding access asserts non-null. Tapping the whole item routes to the
 * floor entry's link, and tapping a product routes to that product's link. The item is hidden when
 * the bean has no object, the object holds no floor entry, or that entry has no products.
 */
package com.ch999.home.holder

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.ch999.commonUI.DensityUtils
import com.ch999.home.R
import com.ch999.home.databinding.ItemHomestyleGroupingBinding
import com.ch999.home.databinding.ItemRentPushbuyProductBinding
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.GroupingFloorBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.jiujibase.util.AlertDialogHelper
import com.ch999.jiujibase.util.RouterNavigator
import com.scorpio.mylib.utils.ImageLoader

class GroupingHolder(view: View?) : BaseHolder<HomeStyleBean>(view) {
    /**
     * Set once in initViews and read with a non-null assertion everywhere else, so it stays null
     * only if initViews received a null view.
     */
    private var binding: ItemHomestyleGroupingBinding? = null

    override fun initViews(itemView: View?) {
        if (itemView == null) {
            return
        }
        binding = ItemHomestyleGroupingBinding.bind(itemView)
    }

    override fun bindData(bean: HomeStyleBean?) {
        if (bean?.`object` == null) {
            setItemVisibility(View.GONE)
            return
        }

        setItemVisibility(View.VISIBLE)
        setFloorBackground(bean.backgroundPicture, bean.backgroundColor)
        // The gap above the floor exists only when the bean asks for an interval; otherwise the
        // root sits flush at zero top padding.
        val paddingTop = if (bean.hasInterval) {
            DensityUtils.dip2px(binding!!.root.context, 10f)
        } else {
            0
        }
        // Padding is rewritten only when the top value actually changes, and the other three sides
        // are carried over unchanged.
        if (binding!!.root.paddingTop != paddingTop) {
            binding!!.root.setPadding(
                binding!!.root.paddingLeft,
                paddingTop,
                binding!!.root.paddingRight,
                binding!!.root.paddingBottom
            )
        }

        binding!!.tvTitle.text = bean.title

        // The safe cast yields null when the object is not an ArrayList, which then takes the same
        // hidden path as an empty list.
        val data = bean.`object` as? ArrayList<GroupingFloorBean>
        // Only the first floor entry is used. If there is none, the item is hidden.
        val groupingFloor = data?.getOrNull(0) ?: return setItemVisibility(View.GONE)

        // The click handler is rebound on every bind so that it captures the current floor entry,
        // not the one from a recycled bind.
        binding!!.root.setOnClickListener { view -> openFloorLink(this, groupingFloor, view) }
        renderProducts(groupingFloor.product)
    }

    private fun renderProducts(list: List<GroupingFloorBean.ProductBean>?) {
        val products = list.orEmpty()
        if (products.isEmpty()) {
            setItemVisibility(View.GONE)
            return
        }

        setItemVisibility(View.VISIBLE)
        // Product views are inflated again whenever their count differs from the products shown;
        // otherwise they are reused by index.
        if (binding!!.layoutGrouping.childCount != minOf(products.size, 4)) {
            binding!!.layoutGrouping.removeAllViews()
            // At most four products are shown
            products.take(4).forEach { product ->
                val itemBinding = ItemRentPushbuyProductBinding.inflate(
                    LayoutInflater.from(binding!!.root.context),
                    binding!!.layoutGrouping,
                    false
                )
                // The default logo serves as the placeholder while the product image loads.
                ImageLoader.loadImage(product.imagePath, itemBinding.ivProduct, R.mipmap.default_log)
                itemBinding.tvPrice.text =
                    AlertDialogHelper.formatText("¥${product.description}", 10)
                itemBinding.tvTag.isVisible = false
                itemBinding.tvSubTitle.isVisible = false
                itemBinding.root.setOnClickListener {
                    onProductItemClick(itemBinding, product, it)
                }
                binding!!.layoutGrouping.addView(itemBinding.root)
            }
            return
        }

        // This reuse path runs only when the child count already equals the capped product count;
        // for example, three products against three existing children rebind children 0 to 2 to
        // products 0 to 2 in place.
        for (index in 0 until binding!!.layoutGrouping.childCount) {
            // A missing child or product at an index skips that slot instead of failing.
            val productView = binding!!.layoutGrouping.getChildAt(index) ?: continue
            val itemBinding = ItemRentPushbuyProductBinding.bind(productView)
            val product = products.getOrNull(index) ?: continue
            itemBinding.tvPrice.text =
                AlertDialogHelper.formatText("¥${product.description}", 10)
            itemBinding.tvTag.isVisible = false
            itemBinding.tvSubTitle.isVisible = false
            itemBinding.root.setOnClickListener {
                onGroupingItemClick(itemBinding, product, it)
            }
            ImageLoader.loadImage(product.imagePath, itemBinding.ivProduct, R.mipmap.default_log)
        }
    }

    private fun onProductItemClick(
        binding: ItemRentPushbuyProductBinding,
        productBean: GroupingFloorBean.ProductBean,
        view: View
    ) {
        RouterNavigator.routeTo(binding.root.context, productBean.link)
    }

    private fun onGroupingItemClick(
        binding: ItemRentPushbuyProductBinding,
        product: GroupingFloorBean.ProductBean,
        view: View
    ) {
        RouterNavigator.routeTo(binding.root.context, product.link)
    }

    private fun openFloorLink(
        holder: GroupingHolder,
        groupingFloor: GroupingFloorBean,
        view: View
    ) {
        // Routing takes its context from the content layout of the given holder's binding, not
        // from the clicked view.
        RouterNavigator.routeTo(
            holder.getBinding().layoutContent.context,
            groupingFloor.link
        )
    }

    /**
     * Throws if called before initViews has bound the layout.
     */
    private fun getBinding(): ItemHomestyleGroupingBinding {
        return binding!!
    }
}
