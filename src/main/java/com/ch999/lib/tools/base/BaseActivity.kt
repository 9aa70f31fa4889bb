/*
 * Base activity that keeps text at the default font scale, sends the user to the agreement screen
 * until it has been accepted, and styles the status bar whenever a content view is set. Font
 * scaling is handled in getResources, the agreement check in onCreate, and the status bar in
 * setContentView.
 */
package com.ch999.lib.tools.base

import agreement.AgreementDialog
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.tools.utils.AgreementUtils
import com.ch999.lib.tools.utils.StatusBarUtils
import com.gyf.immersionbar.ImmersionBar

open class BaseActivity : AppCompatActivity() {

    private val agreementDialog by lazy {
        AgreementDialog(this)
    }

    override fun getResources(): Resources? {
        val res = super.getResources()
        // Ignore the system font scale and keep the default configuration
        if (res.configuration.fontScale != 1F) {
            // The reset runs only while fontScale differs from 1, for example 1.3, and after it
            // later calls return the reset configuration unchanged.
            Configuration().run {
                setToDefaults()
                res.updateConfiguration(this, res.displayMetrics)
            }
        }

        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AgreementUtils.isAgreed()) {
            startActivity(AgreementUtils.agreementIntent())
            // Finishing does not stop a subclass's onCreate, which still runs after this super
            // call returns.
            finish()
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Only the View overload of setContentView applies this styling, and the font is dark when
        // StatusBarUtils reports a light background.
        ImmersionBar.with(this)
            .titleBar(com.ch999.lib.tools.R.id.fake_status_bar)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(!StatusBarUtils.isDark(this))
            .init()
    }
}
