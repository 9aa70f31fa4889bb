/*
 * Binds an installment offer row in the product detail list, showing a title, a description, an
 * optional tag and an optional rule entry. Construction runs once per holder and sets the padding,
 * the row click that forwards to the callback's onDetailClick, and exposure tracking under a fixed
 * label. bind then only refreshes content for each item. The rule view is shown only when rule
 * text exists, and a tap on it passes that text to the callback's showRule.
 */
package com.ch999.product.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.exposure.ExposureHelper
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.databinding.ItemProductDetailWhiteBillBinding
import com.ch999.product.helper.ProDetailHelper
import com.scorpio.mylib.Tools.CommonTools

class ProDetailInstallmentHolder constructor(
    parent: ViewGroup,
    private val callBack: ProDetailHelper.Callback
) : ProDetailBaseHolder<ItemProductDetailWhiteBillBinding>(
    ItemProductDetailWhiteBillBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {

    init {
        val padding = SizeUtils.dp2px(10f)
        // Sides get 10dp, the top gets none and the bottom gets half the pixel value (integer
        // division).
        binding.root.setPadding(padding, 0, padding, padding / 2)
        binding.root.setOnClickListener { callBack.onDetailClick() }
        ExposureHelper.bindExposure(binding.root, "商详活动模块曝光")
    }

    override fun bind(item: ProDetailFloorBean) {
        // The cast throws if the floor carries any other data type.
        val bean = item.data as ProCityDetailEntity.InstalmentBean
        val title: String? = bean.name
        // Show the full-width yen sign as the regular one
        val transHtml: String = bean.description.replace("￥", "¥")
        val iconTag: String? = bean.tag
        val rule: String? = bean.installmentRuleAnnotation
        binding.tvName.text = title
        binding.tvDescription.text = transHtml
        if (CommonTools.isEmpty(iconTag)) {
            // INVISIBLE keeps the tag's space, so the row layout stays the same when there is no
            // tag.
            binding.tvTag.visibility = View.INVISIBLE
        } else {
            binding.tvTag.visibility = View.VISIBLE
            binding.tvTag.text = iconTag
        }
        if (rule.isNullOrEmpty()) {
            binding.viewRule.visibility = View.GONE
        } else {
            binding.viewRule.visibility = View.VISIBLE
            // The rule text is read from the bean again when the view is tapped.
            binding.viewRule.setOnClickListener { callBack.showRule(bean.installmentRuleAnnotation) }
        }
    }
}
