/*
 * Base fragment that gets a view binding from the subclass's inflateBinding in onCreateView and
 * clears it in onDestroyView, so the binding is reachable only while the fragment's view exists.
 */
package com.ch999.jiujibase.aacBase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ch999.baseres.BaseFragment

abstract class JiujiBaseMvvmFragment<VB : ViewBinding> : BaseFragment() {

    protected var _binding: VB? = null

    /**
     * Throws if read before onCreateView or after onDestroyView; use bindingOrNull in those
     * windows.
     */
    protected val binding: VB
        get() = _binding!!

    fun bindingOrNull(): VB? = _binding

    protected abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
