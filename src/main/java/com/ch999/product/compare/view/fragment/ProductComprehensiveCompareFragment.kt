/*
 * Supplies the comprehensive tab of the product compare screen by filling three hooks of
 * BaseProductCompareTabFragment: it inflates its own view binding, builds a
 * ProductComprehensiveCompareRefreshHelper from the host activity, the view model and that
 * binding, and takes no action on a compare list.
 */
package com.ch999.product.compare.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.product.compare.helper.CompareRefreshHelper
import com.ch999.product.compare.helper.ProductComprehensiveCompareRefreshHelper
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.databinding.FragmentProductComprehensiveCompareBinding

/**
 * 综合对比视图: the key parameters only; tapping a group opens it in the full compare view.
 */
class ProductComprehensiveCompareFragment : BaseProductCompareTabFragment<FragmentProductComprehensiveCompareBinding>() {

    /**
     * requireActivity() throws IllegalStateException if the fragment is not attached to an
     * activity, so this helper can only be built while it is attached.
     */
    override fun createRefreshHelper(): CompareRefreshHelper =
        ProductComprehensiveCompareRefreshHelper(requireActivity(), getViewModel(), getBinding())

    /**
     * Left empty, so a list passed here changes nothing on this view.
     */
    override fun showCompareList(list: List<ProductCompareData>) {}

    /**
     * Passing false keeps the inflated view out of parent, which only supplies layout params; the
     * fragment system adds the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentProductComprehensiveCompareBinding =
        FragmentProductComprehensiveCompareBinding.inflate(inflater, parent, false)
}
