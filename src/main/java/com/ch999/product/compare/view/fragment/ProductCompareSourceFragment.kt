/*
 * Hosts a product-compare screen and hands its work to a ProductCompareHelper built from the
 * binding, view model and type argument. initView sets the helper up once, then calls onResumed on
 * every resume; view-model update events call onDataChanged.
 */
package com.ch999.product.compare.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ch999.product.compare.helper.ProductCompareHelper
import com.ch999.product.databinding.FragmentProductCompareSourceBinding
import kotlinx.coroutines.launch

open class ProductCompareSourceFragment : BaseProductCompareFragment<FragmentProductCompareSourceBinding>() {

    companion object {
        private const val ARG_TYPE = "type"

        /**
         * The type goes in the arguments bundle so it survives fragment recreation.
         */
        fun newInstance(type: Int): ProductCompareSourceFragment {
            return ProductCompareSourceFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                }
            }
        }
    }

    /**
     * Falls back to 0 when no arguments were set.
     */
    private val type: Int by lazy {
        arguments?.getInt(ARG_TYPE, 0) ?: 0
    }

    /**
     * Lazy because vBinding and requireActivity need an attached, inflated fragment, so first
     * access must come after inflation.
     */
    private val helper: ProductCompareHelper by lazy {
        ProductCompareHelper(requireActivity(), lifecycleScope, vBinding, viewModel, type)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProductCompareSourceBinding {
        return FragmentProductCompareSourceBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        helper.setUp()
        // Dropping below resumed cancels the block.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs each time the fragment reaches the resumed state
            repeatOnLifecycle(Lifecycle.State.RESUMED){
                startHelper()
            }
        }
    }

    override fun observeViewModel() {
        // The viewLifecycleOwner removes this observer when the view is destroyed.
        viewModel.getUpdateEvent().observe(viewLifecycleOwner) {
            helper.onDataChanged()
        }
    }

    private fun startHelper() {
        helper.onResumed()
    }
}
