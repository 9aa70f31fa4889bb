package com.ch999.lib.helper.fragment

import androidx.fragment.app.Fragment

/**
 * A helper of a fragment; once registered, onViewReady runs each time the fragment's view is created.
 */
abstract class BaseFragmentLifecycleHelper(private val fragment: Fragment) {

    abstract fun getFragment(): Fragment

    protected fun register() {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            if (owner != null) {
                onViewReady()
            }
        }
    }

    open fun onViewReady() {
    }
}
