package com.ch999.lib.tools.utils

import agreement.AgreementActivity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.Utils

/**
 * The tools' agreement: whether the user has accepted it, kept in the app's preferences, and the
 * screen where the user reads and accepts it.
 */
object AgreementUtils {
    private const val PREFS = "tools_agreement"
    private const val KEY_AGREED = "agreed"

    private fun prefs() = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isAgreed(): Boolean = prefs().getBoolean(KEY_AGREED, false)

    /** Called only when the user taps accept on the agreement screen. */
    fun agree() {
        prefs().edit().putBoolean(KEY_AGREED, true).apply()
    }

    fun agreementIntent(): Intent = Intent(Utils.getApp(), AgreementActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
