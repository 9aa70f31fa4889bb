package com.ch999.product.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.product.R
import com.ch999.product.adapter.holder.ProDetailRankAdapter
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.databinding.DialogProductDetailPromotionBinding
import com.ch999.product.data.ProDetailRankFloorData
import com.ch999.product.helper.ProDetailHelper
import com.ch999.product.helper.ProductClickHelper
import com.ch999.product.helper.ProductClickListener
import com.ch999.product.helper.ProductDetailPromotionPriceHelper
import com.ch999.product.viewmodel.ProductDetailActivityViewModel
import com.ch999.product.viewmodel.ProductDetailFragmentViewModel
import com.ch999.product.viewmodel.ProductWaterWallViewModel

/**
 * The product detail page: loads the product and shows its name, the outcome of the last action
 * and how many recommended products arrived (a click opens the first of them), and the rank floor.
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
        viewModel.proCityDetailLiveData.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_product_city).text =
                if (it.isSucc) listOfNotNull(it.data.price, it.data.stockText).joinToString(" ") else it.msg
        }
        val promotion = ProductDetailPromotionPriceHelper(requireContext(), DialogProductDetailPromotionBinding.bind(view.findViewById(R.id.product_promotion)))
        viewModel.detailNoCacheLiveData().observe(viewLifecycleOwner) {
            if (it.isSucc) promotion.bindDiscounts(it.data.discountAfterPrice?.discountInfo) else tvStatus.text = it.msg
        }
        viewModel.detailLiveData().observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_product_intro).text =
                HtmlCompat.fromHtml(it.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        viewModel.getAddCartData().observe(viewLifecycleOwner) { showStatus(it, null) }
        activityViewModel.collectResultData().observe(viewLifecycleOwner) { showStatus(it, null) }
        activityViewModel.depositRemindData().observe(viewLifecycleOwner) {
            showStatus(it, it.data?.let { data -> listOfNotNull(data.msg, data.phone).joinToString(" ") })
        }
        waterWallViewModel.waterFallResult.observe(viewLifecycleOwner) {
            if (it.isSucc) tvRecommend.text = getString(R.string.product_recommend_count, it.data?.size ?: 0)
            it.data?.firstOrNull()?.let { first ->
                tvRecommend.setOnClickListener(ProductClickListener(true, ProductClickHelper(), null, first.ppid, null))
            }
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

    /** Shows the rank floor (its data a ProDetailRankFloorData) in the rank list. */
    fun showRankFloor(floor: ProDetailFloorBean, callback: ProDetailHelper.Callback) {
        val data = floor.data as ProDetailRankFloorData
        val list = requireView().findViewById<RecyclerView>(R.id.rv_product_rank)
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        list.adapter = ProDetailRankAdapter(floor, data, callback).apply { setList(data.list) }
    }

    companion object {
        fun newInstance(ppid: String) = ProductDetailFragment().apply {
            arguments = Bundle().apply { putString(ProductDetailActivity.KEY_PPID, ppid) }
        }
    }
}
