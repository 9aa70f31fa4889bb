package com.ch999.lib.tools.base.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ch999.lib.tools.base.BaseViewBindingActivity
import com.ch999.lib.tools.function.R

/**
 * A tools screen with a title bar over one fragment, which [switchFragment] replaces.
 */
abstract class CommonFragmentActivity : BaseViewBindingActivity<ViewBinding>() {

    abstract fun createFragment(): Fragment

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val root = inflater.inflate(R.layout.tools_activity_common_fragment, null)
        return ViewBinding { root }
    }

    fun setActivityTitle(title: String) {
        activityTitle = title
    }

    override fun onContentReady() {
        super.onContentReady()
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, createFragment())
                .commit()
        }
    }

    /** Shows [fragment] in place of the current one; back returns to the previous. */
    fun switchFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }
}
