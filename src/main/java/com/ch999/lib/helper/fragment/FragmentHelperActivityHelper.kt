/*
 * Hosts one fragment, chosen by class name at runtime, inside an AppCompatActivity. On create it
 * replaces the content view with a full-size FrameLayout and then loads the fragment. The class
 * name comes from the activity itself when it implements FragmentClassProvider, and otherwise from
 * FragmentHelperExtras reading the intent. The fragment is built by reflection, gets the intent
 * extras as arguments and is added under its class name as tag. A missing name or any thrown error
 * shows a toast and finishes the activity.
 */
package com.ch999.lib.helper.fragment

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import com.ch999.commonUI.ToastUtil

/**
 * @Description: AppCompatActivity helper
 *
 */
open class FragmentHelperActivityHelper(
    private val activity: AppCompatActivity
) : BaseLifecycleHelper(activity), FragmentClassProvider {
    private val containerId: Int = android.R.id.custom

    protected open fun loadFragment() {
        val fragmentClassName = getFragmentClassName()
        if (fragmentClassName.isNullOrEmpty()) {
            showErrorAndFinish()
            return
        }

        runCatching {
            val fragmentClass = FragmentFactory.loadFragmentClass(
                activity.classLoader,
                fragmentClassName,
            )
            // The fragment needs a public no-argument constructor; otherwise getConstructor throws
            // and onFailure shows the error.
            val fragment = fragmentClass.getConstructor().newInstance() as Fragment
            activity.intent.extras?.let(fragment::setArguments)

            activity.supportFragmentManager
                .beginTransaction()
                .add(getContainerId(), fragment, fragmentClassName)
                .commit()
        }.onFailure { error ->
            showErrorAndFinish(error.localizedMessage ?: "初始化 Fragment 失败")
        }
    }

    protected open fun getContainerId(): Int {
        return containerId
    }

    protected open fun showErrorAndFinish(message: String = "参数异常") {
        ToastUtil.show(message)
        activity.finish()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val container = FrameLayout(activity).apply {
            id = getContainerId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        activity.setContentView(container)

        // This must come after setContentView so that the container with this id exists when the
        // add transaction runs.
        loadFragment()
    }

    override fun getFragmentClassName(): String? {
        return if (activity is FragmentClassProvider) {
            activity.getFragmentClassName()
        } else {
            FragmentHelperExtras.getFragmentClassName(activity.intent)
        }
    }
}
