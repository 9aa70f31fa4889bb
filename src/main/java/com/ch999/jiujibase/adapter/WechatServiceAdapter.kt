/*
 * Binds each customer service entry to a row with its rating, name, served count, optional medal
 * tag and avatar. The contact button opens a mini program, and tapping the avatar routes to the
 * entry's link.
 */
package com.ch999.jiujibase.adapter

import android.view.View
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.CustomerServiceBean
import com.ch999.jiujibase.databinding.ItemWechatCustomerServiceBinding
import com.ch999.jiujibase.util.AppSessionHelper
import com.ch999.jiujibase.util.RouterNavigator
import com.ch999.jiujibase.util.setClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class WechatServiceAdapter : BaseQuickAdapter<CustomerServiceBean, BaseViewHolder>(
    R.layout.item_wechat_customer_service,
)  {

    override fun convert(holder: BaseViewHolder, item: CustomerServiceBean) {
        val binding = ItemWechatCustomerServiceBinding.bind(holder.itemView)
        // A missing or non-numeric avgScore gives a rating of 0, so "4.5" gives 4.5f and "abc"
        // gives 0f.
        binding.ratingScore.rating = item.avgScore?.toFloatOrNull() ?: 0f
        binding.username.text = item.username
        binding.tvServiceNum.text = "服务 ${item.serviceNum ?: 0}人"
        // The tag group is hidden when tagInfo is null or empty, so no blank medal is shown.
        binding.groupStaffMedalTag.visibility = if(item.tagInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvMedalTag.text = item.tagInfo
        binding.btnContact.setClickListener {
            // A null or empty miniPath falls back to the staff index page, and a userId that isn't
            // an integer becomes 0.
            AppSessionHelper.openMiniProgram(
                context,
                if(item.miniPath.isNullOrEmpty()) "pages/member/staff/index" else item.miniPath,
                item.userId?.toIntOrNull() ?: 0,
                0,
                ""
            )
        }
        ImageLoader.loadImage(
            item.avatar,
            binding.ivAvatar,
            R.mipmap.ic_default_avator
        )
        binding.ivAvatar.setClickListener {
            RouterNavigator.routeTo(context, item.link)
        }
    }

}
