/*
 * Links a helper to a FragmentHelperFragment. Construction calls register unless
 * shouldBindOnCreate returns false. On onViewReady, the fragment's current binding, if not null,
 * is passed to onBindingReady.
 */
package com.ch999.lib.helper.fragment

import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

open class FragmentHelper<VB : ViewBinding>(
    private val fragment: FragmentHelperFragment<VB>
) : BaseFragmentLifecycleHelper(fragment) {


    init {
        if (shouldBindOnCreate()) {
            register()
        }
    }

    override fun getFragment(): FragmentHelperFragment<VB> {
        return fragment
    }

    /**
     * This runs from init, so an override executes before its subclass's own properties are
     * initialized.
     */
    protected open fun shouldBindOnCreate(): Boolean {
        return true
    }

    @CallSuper
    override fun onViewReady() {
        super.onViewReady()
        dispatchBinding()
    }

    protected open fun dispatchBinding() {
        getBinding()?.let {
            onBindingReady(it)
        }
    }

    protected open fun onBindingReady(binding: VB) {

    }

    fun getBinding(): VB? {
        return getFragment().getBinding()
    }
}
