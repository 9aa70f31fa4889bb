/*
 * Gives compare pages a binding that is held only between onCreateView and onDestroyView. It also
 * fetches the view model from the activity, so every page and the activity share one instance.
 * Once the view exists, initView runs first, calling refreshCompareData by default, and
 * observeViewModel runs after it.
 */
package com.ch999.product.compare.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ch999.product.compare.viewmodel.ProductCompareViewModel

/**
 * A compare screen page: its binding and the view model it shares with the screen.
 */
abstract class BaseProductCompareFragment<VB : ViewBinding> : Fragment() {

    private var binding: VB? = null

    protected val vBinding: VB get() = binding!!

    /**
     * The JvmName keeps this getter from clashing on the JVM with getViewModel below.
     */
    @get:JvmName("compareViewModel")
    protected val viewModel: ProductCompareViewModel by lazy {
        ViewModelProvider(requireActivity())[ProductCompareViewModel::class.java]
    }

    /**
     * Each default calls the other, so a subclass overrides one of the two.
     */
    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB = inflateBinding(inflater, parent)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createBinding(inflater, container)

    fun getBinding(): VB = vBinding

    fun getViewModel(): ProductCompareViewModel = viewModel

    open fun initView() = refreshCompareData()

    open fun refreshCompareData() {}

    abstract fun observeViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
