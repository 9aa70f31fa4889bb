/*
 * Binds store comment rows for a BaseQuickAdapter list of CommentBean items. Each row fills the
 * avatar, mobile, icon, time and text views of the item_store_comment layout, and the last row
 * gets extra bottom spacing.
 */
package com.ch999.topic.module.comment.view.adapter

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.ch999.lib.common.extension.dp
import com.ch999.topic.R
import com.ch999.topic.databinding.ItemStoreCommentBinding
import com.ch999.topic.model.ShopdetailData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.loadImage
import com.scorpio.mylib.utils.loadImageWithPlaceholder

class StoreCommentAdapter(data: MutableList<ShopdetailData.CommentBean>) :
    BaseQuickAdapter<ShopdetailData.CommentBean, BaseViewHolder>(R.layout.item_store_comment, data) {
    override fun convert(holder: BaseViewHolder, item: ShopdetailData.CommentBean) {
        // The binding is recreated from the holder's existing item view on every convert call
        // rather than stored in the holder.
        val binding = ItemStoreCommentBinding.bind(holder.itemView)
        // Only the last item gets a bottom margin
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // With 5 items, position 4 passes 4 >= 4 and gets 20.dp, while every other row is set
            // back to 0. Resetting matters because recycled views keep the margin from their
            // previous binding.
            bottomMargin = if (holder.absoluteAdapterPosition >= itemCount - 1) 20.dp else 0
        }
        loadImageWithPlaceholder(item.avator, binding.ivAvatar, R.mipmap.ic_default_avator)
        binding.tvMobile.text = item.mobile
        loadImage(item.icon, binding.ivIcon)
        binding.tvTime.text =item.timeDesc
        binding.tvContent.text =item.des
    }

}
