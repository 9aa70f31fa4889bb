/*
 * Base for compare tabs that routes list data through a refresh helper supplied by each subclass.
 * The helper is built lazily on first use, and refreshes call its initialize. The full compare
 * list is stored in the helper, then shown. Filter changes show the helper's filtered version of
 * that list.
 */
package com.ch999.product.compare.view.fragment

import androidx.viewbinding.ViewBinding
import com.ch999.product.compare.helper.CompareRefreshHelper
import com.ch999.product.compare.model.data.ProductCompareData

/**
 * Purpose: 对比视图Tab基类
 *
 */

abstract class BaseProductCompareTabFragment<VB : ViewBinding> : BaseProductCompareFragment<VB>(){

    //刷新帮助类
    protected val refreshHelper: CompareRefreshHelper by lazy {
        // Built on first access rather than at construction, so the subclass's createRefreshHelper
        // runs only once the fragment is in use.
        createRefreshHelper()
    }

    override fun refreshCompareData() {
        refreshHelper.initialize()
    }

    override fun observeViewModel() {
        getViewModel().getCompareListData().observe(viewLifecycleOwner) {
            // The list is stored before it is shown, so later filter results are taken from the
            // latest list.
            refreshHelper.setCompareList(it)
            showCompareList(it)
        }
        //观察筛选对象
        getViewModel().getFilterData().observe(viewLifecycleOwner) {
            val list = refreshHelper.filterList(it)
            showCompareList(list)
        }
    }

    abstract fun createRefreshHelper(): CompareRefreshHelper

    abstract fun showCompareList(list: List<ProductCompareData>)


}
