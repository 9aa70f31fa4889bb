/*
 * Base for view-binding activities: onCreate inflates the binding through inflateBinding, sets it
 * as content, copies the title into tvTitle, and styles the status bar if the fake status bar view
 * exists. It then wires the title bar and finally calls onContentReady. Subclasses must not touch
 * binding before super.onCreate.
 */
package com.ch999.lib.tools.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.ch999.lib.tools.function.R
import com.gyf.immersionbar.ImmersionBar

abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseUtilActivity() {

    protected lateinit var binding: VB

    open var activityTitle: CharSequence? = null
        set(value) {
            field = value
            // A null title is stored but leaves the text as it was, and if the layout has no
            // tvTitle only the field changes.
            if (value != null) {
                findViewById<TextView>(R.id.tvTitle)?.text = value
            }
        }

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    /**
     * Override to point the status bar styling at a different view in the layout.
     */
    protected open val fakeStatusBarId = R.id.fakeStatusBar

    @CallSuper
    protected open fun setupTitleBar() {
        findViewById<View>(R.id.ivBack)?.setOnClickListener {
            onBackPressed()
        }
        // In night mode the title background is almost transparent (0.1), otherwise fully opaque.
        findViewById<View?>(R.id.viewTitleBg)?.alpha = if (isDarkMode()) {
            0.1f
        } else {
            1f
        }
    }

    /**
     * The mask keeps only the night bits, for example 0x21 and 0x30 gives 0x20, which equals
     * UI_MODE_NIGHT_YES.
     */
    fun isDarkMode(): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)

        // Runs after setContentView so tvTitle exists and can receive a title already set on the
        // activity.
        title?.let {
            activityTitle = it
        }

        // Status bar styling applies only when the layout contains the fakeStatusBar view.
        findViewById<View?>(fakeStatusBarId)?.let {
            ImmersionBar.with(this)
                .titleBar(it.id)
                .statusBarColor(com.ch999.oa.base.resource.R.color.color_transparent)
                .statusBarDarkFont(!isDarkMode())
                .init()
        }

        setupTitleBar()
        // Called last, once the binding, title and status bar are all set up.
        onContentReady()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Keeps tvTitle in step with every later setTitle call.
        activityTitle = title
    }

    protected open fun onContentReady() {}

}
