/*
 * Wraps one lazily built Dialog around a ProgressBar that the user cannot cancel. Show and dismiss
 * each check the dialog's current state first, so repeated calls do nothing.
 */
package com.ch999.lib.view.dialog.loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * A plain loading dialog: a spinner the user cannot dismiss.
 */
class JiujiLoadingDialogHelper(private val activity: Activity) {

    private val dialog by lazy {
        Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
        }
    }

    fun showLoadingDialog() {
        // A finishing activity gets no dialog, and a dialog already showing is not shown again.
        if (!activity.isFinishing && !dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismissLoadingDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
