package com.ch999.lib.helper.fragment

import android.content.Intent

/**
 * The intent extra that carries the Fragment class name.
 */
object FragmentHelperExtras {
    const val KEY_FRAGMENT_CLASS_NAME = "fragmentClassName"

    @JvmStatic
    fun getFragmentClassName(intent: Intent?): String? {
        return intent?.getStringExtra(KEY_FRAGMENT_CLASS_NAME)
    }
}
