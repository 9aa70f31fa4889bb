/*
 * Fragment for the "all" compare tab, which shows how many products are compared as styled text.
 * Its refresh helper is built from the activity, view model and binding. Besides the base list and
 * filter observers, it watches scroll data so the helper can jump to a group.
 */
package com.ch999.product.compare.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.ch999.lib.view.span.SpanBuilder
import com.ch999.product.R
import com.ch999.product.compare.helper.CompareRefreshHelper
import com.ch999.product.compare.helper.ProductAllCompareRefreshHelper
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.databinding.FragmentProductAllCompareBinding

/**
 * Purpose: 全部对比视图
 *
 */

class ProductAllCompareFragment : BaseProductCompareTabFragment<FragmentProductAllCompareBinding>() {

    override fun observeViewModel() {
        super.observeViewModel()
        //全部对比视图单独观察滑动对象
        getViewModel().getScrollData().observe(viewLifecycleOwner) {
            ((refreshHelper as? ProductAllCompareRefreshHelper))?.scrollToGroup(it)
        }
    }

    override fun createRefreshHelper(): CompareRefreshHelper {
        // requireActivity throws if the fragment is not attached.
        return ProductAllCompareRefreshHelper(requireActivity(), getViewModel(), getBinding())
    }

    override fun showCompareList(list: List<ProductCompareData>) {
        //显示对比项
        getBinding().tvCompareCount.setText(SpanBuilder {
            append("共")
            appendColor(list.size.toString(), ColorUtils.getColor(R.color.color_f21c1c))
            append("个\n商品")
        })
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentProductAllCompareBinding {
        // Passing false means the view is not attached to the parent here.
        return FragmentProductAllCompareBinding.inflate(inflater,parent,false)
    }

}
