package com.ch999.product.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.product.R
import com.ch999.product.viewmodel.ProductDetailActivityViewModel
import com.ch999.product.viewmodel.ProductDetailFragmentViewModel
import com.ch999.product.viewmodel.ProductWaterWallViewModel

/**
 * The product detail page: loads the product and shows its name, the outcome of the last action
 * and how many recommended products arrived.
 */
class ProductDetailFragment : Fragment(R.layout.product_fragment_detail) {

    val viewModel by lazy { ViewModelProvider(this)[ProductDetailFragmentViewModel::class.java] }
    val activityViewModel by lazy { ViewModelProvider(requireActivity())[ProductDetailActivityViewModel::class.java] }
    val waterWallViewModel by lazy { ViewModelProvider(this)[ProductWaterWallViewModel::class.java] }

    val ppid: String get() = arguments?.getString(ProductDetailActivity.KEY_PPID) ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvName = view.findViewById<TextView>(R.id.tv_product_name)
        val tvStatus = view.findViewById<TextView>(R.id.tv_product_status)
        val tvRecommend = view.findViewById<TextView>(R.id.tv_product_recommend)
        val showStatus = { result: BaseObserverData<*>, succText: String? ->
            tvStatus.text = if (result.isSucc) succText ?: result.msg else result.msg
        }
        viewModel.detailStaticLiveData().observe(viewLifecycleOwner) {
            if (it.isSucc) tvName.text = it.data.productName else tvStatus.text = it.msg
        }
        viewModel.getAddCartData().observe(viewLifecycleOwner) { showStatus(it, null) }
        activityViewModel.collectResultData().observe(viewLifecycleOwner) {
            showStatus(it, getString(R.string.product_collect_done))
        }
        activityViewModel.depositRemindData().observe(viewLifecycleOwner) {
            showStatus(it, getString(R.string.product_deposit_remind_done))
        }
        waterWallViewModel.waterFallResult.observe(viewLifecycleOwner) {
            if (it.isSucc) tvRecommend.text = getString(R.string.product_recommend_count, it.data?.size ?: 0)
        }
        view.findViewById<View>(R.id.btn_product_add_cart).setOnClickListener {
            viewModel.addToCart(requireActivity(), ppid, null, null, null, 1, null, null, 0, null, null)
        }
        view.findViewById<View>(R.id.btn_product_collect).setOnClickListener {
            activityViewModel.collect(requireActivity(), ppid)
        }
        view.findViewById<View>(R.id.btn_product_deposit_remind).setOnClickListener {
            activityViewModel.addDepositRemind(requireActivity(), ppid)
        }
        val context = requireActivity()
        viewModel.loadDetailStatic(context, ppid, null)
        viewModel.loadCityDetail(context, ppid, null, null, 0, null)
        viewModel.loadDetailNoCache(context, ppid, 0, null, null, null, null)
        viewModel.loadIntroduction(context, ppid, null, null)
        activityViewModel.countView(context, ppid, null)
        waterWallViewModel.loadNextPage(context, ppid)
    }

    companion object {
        fun newInstance(ppid: String) = ProductDetailFragment().apply {
            arguments = Bundle().apply { putString(ProductDetailActivity.KEY_PPID, ppid) }
        }
    }
}
