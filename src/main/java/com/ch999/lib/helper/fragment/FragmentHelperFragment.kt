/*
 * A Fragment that inflates its view through a supplied binding factory and owns a list of
 * FragmentHelper objects. During construction, each non-null helper factory is called with this
 * fragment, and each non-null helper it returns is kept. The binding is stored after setupBinding
 * runs and cleared in onDestroyView, so it is non-null only between those points.
 */
package com.ch999.lib.helper.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

open class FragmentHelperFragment<VB : ViewBinding>(
    private val onCreateViewBinding: (
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> VB,
    vararg onCreateHelpers: (FragmentHelperFragment<VB>.() -> FragmentHelper<VB>?)?
) : Fragment() {

    private val helpers = ArrayList<FragmentHelper<VB>>()

    init {
        onCreateHelpers.forEach { create ->
            create?.invoke(this)?.let { helpers.add(it) }
        }
    }

    private var binding: VB? = null
    /**
     * This compares exact runtime classes, so a subclass of T is not matched, and the result is
     * still typed as the base helper.
     */
    inline fun <reified T : FragmentHelper<VB>> findHelper(): FragmentHelper<VB>? {
        return getHelpers().firstOrNull { it.javaClass == T::class.java }
    }

    /**
     * Throws if called before onCreateView stores the binding or after onDestroyView clears it.
     */
    protected fun requireBinding(): VB = binding!!
    fun getHelpers(): MutableList<FragmentHelper<VB>> = helpers

    fun getBinding() = binding

    protected fun getBindingOrNull(): VB? = binding

    protected open fun onBindingCreated(binding: VB) = Unit

    protected open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        return onCreateViewBinding(inflater, container, false)
    }

    protected open fun setupBinding(binding: VB) {
        onBindingCreated(binding)
    }

    protected fun setBinding(binding: VB?) {
        this.binding = binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateBinding(inflater, container)
            .also { setupBinding(it) }
            .also { binding = it }
            .run {
                requireBinding().root
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
