package com.ch999.lib.helper.fragment

/**
 * Names the Fragment class a FragmentHelperActivityHelper loads.
 */
interface FragmentClassProvider {
    fun getFragmentClassName(): String?
}
