/*
 * Builds the rank floor on the product detail page as a multi-type list of rank items, shown as an
 * AI review entry, rank rows or label chips. Each provider is registered with its own item view
 * type (1, 2 or 3) and binds one ProDetailRankItemData into its view binding. AiReviewProvider and
 * RankProvider are inner classes so they can reach the adapter's floorItem, rankFloorData and
 * callback. LabelProvider needs none of these, so it is a nested class. BaseBindingProvider
 * supplies the shared inflation and data-class plumbing.
 */
package com.ch999.product.adapter.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.ch999.jiujibase.util.setClickListener
import com.ch999.lib.common.extension.DimensionExtensions
import com.ch999.lib.common.extension.RouteExtensions
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.lib.view.drawable.DrawableCreator
import com.ch999.lib.view.recyclerview.adapter.JiujiSafeMultiEntityProviderAdapter
import com.ch999.lib.view.recyclerview.provider.ViewBindingItemProvider
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailRankFloorData
import com.ch999.product.data.ProDetailRankItemData
import com.ch999.product.databinding.ItemProDetailRankAiReviewBinding
import com.ch999.product.databinding.ItemProDetailRankLabelBinding
import com.ch999.product.databinding.ItemProDetailRankRankBinding
import com.ch999.product.helper.ProDetailHelper
import imageloader.ImageLoader

class ProDetailRankAdapter(
    private val floorItem: ProDetailFloorBean,
    private val rankFloorData: ProDetailRankFloorData,
    private val callback: ProDetailHelper.Callback
) : JiujiSafeMultiEntityProviderAdapter() {

    /**
     * Each provider passes a distinct view type to its base class, so every item type maps to
     * exactly one provider.
     */
    init {
        addItemProvider(AiReviewProvider())
        addItemProvider(RankProvider())
        addItemProvider(LabelProvider())
    }

    /**
     * AI点评
     */
    inner class AiReviewProvider : BaseBindingProvider<ItemProDetailRankAiReviewBinding>(
        1, ItemProDetailRankAiReviewBinding::inflate
    ) {

        override fun convert(
            binding: ItemProDetailRankAiReviewBinding,
            item: ProDetailRankItemData
        ) {
            // Unlike the other providers, this one loads the icon without checking it for null or
            // emptiness and never hides the icon view.
            ImageLoader.loadImage(binding.ivIcon, item.icon)

            binding.root.setOnClickListener {
                // The click hands over the whole floor data rather than the clicked item, so the
                // receiver sees every rank entry.
                callback.onRankAiReviewClick(rankFloorData)
            }
        }
    }

    /**
     * 排行信息
     */
    inner class RankProvider : BaseBindingProvider<ItemProDetailRankRankBinding>(
        2, ItemProDetailRankRankBinding::inflate
    ) {

        override fun convert(
            binding: ItemProDetailRankRankBinding,
            item: ProDetailRankItemData
        ) {
            // Visibility is set on every bind, not only when hiding, because recycled views keep
            // the previous item's state. The same flag then gates the image load.
            binding.ivIcon.isVisible = !item.icon.isNullOrEmpty()
            if (binding.ivIcon.isVisible) {
                ImageLoader.loadImage(binding.ivIcon, item.icon)
            }
            binding.tvText.text = item.text

            binding.root.setClickListener {
                // A null link is tracked as an empty string, so the params map never holds null.
                // Navigation below still receives the raw, possibly null link.
                StatisticsTracker.track(
                    "productDetailRank",
                    floorItem.ppid,
                    "商详页排行榜",
                    params = mutableMapOf(
                        "link" to (item.link ?: "")
                    )
                )
                RouteExtensions.openLink(it.context, item.link)
            }
        }
        override fun onViewBindingCreated(binding: ItemProDetailRankRankBinding) {
            // The gradient is built once per created binding rather than per bind, since it does
            // not depend on item data. Both colours have alpha 0x0F out of 0xFF, about 6% opacity.
            binding.root.background = DrawableCreator.createGradient(
                DimensionExtensions.dp2px(4),
                GradientDrawable.Orientation.LEFT_RIGHT,
                Color.parseColor("#0FFF6404"),
                Color.parseColor("#0FF21C1C")
            )
        }
    }

    /**
     * 标签
     */
    class LabelProvider : BaseBindingProvider<ItemProDetailRankLabelBinding>(
        3, ItemProDetailRankLabelBinding::inflate
    ) {

        override fun convert(
            binding: ItemProDetailRankLabelBinding,
            item: ProDetailRankItemData
        ) {
            // Hidden for both null and empty icons. The load below repeats the same check through
            // let plus isNotEmpty.
            binding.ivIcon.isVisible = !item.icon.isNullOrEmpty()
            item.icon?.let {
                if (it.isNotEmpty()) {
                    ImageLoader.loadImage(binding.ivIcon, it)
                }
            }
            binding.tvText.text = item.text

            // Labels open their link directly with no statistics event, unlike rank rows.
            binding.root.setOnClickListener { RouteExtensions.openLink(it.context, item.link) }
        }

        override fun onViewBindingCreated(binding: ItemProDetailRankLabelBinding) {
            binding.root.background = DrawableCreator.createGradient(
                DimensionExtensions.dp2px(4),
                GradientDrawable.Orientation.LEFT_RIGHT,
                Color.parseColor("#0FFF6404"),
                Color.parseColor("#0FF21C1C")
            )
        }
    }

    /**
     * The constructor takes a binding's inflate reference, so each subclass only declares its view
     * type and binding class.
     */
    abstract class BaseBindingProvider<VB : ViewBinding>(
        itemViewType: Int,
        private val onCreateViewBinding: (
            inflater: LayoutInflater,
            root: ViewGroup,
            attachToRoot: Boolean
        ) -> VB
    ) : ViewBindingItemProvider<VB, ProDetailRankItemData>(itemViewType) {

        override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB {
            // attachToRoot must stay false because RecyclerView attaches item views itself.
            // Passing true would add the view to the parent twice.
            return onCreateViewBinding(inflater, parent, false)
        }

        /**
         * Ties every provider to ProDetailRankItemData, so items of other classes are not handled
         * by these providers.
         */
        override val itemDataClass: Class<ProDetailRankItemData>
            get() = ProDetailRankItemData::class.java
    }
}
