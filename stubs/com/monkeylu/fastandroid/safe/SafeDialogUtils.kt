// Stand-in for monkeylu fastandroid's SafeDialogUtils: shows and dismisses a dialog only while its
// activity is alive.
package com.monkeylu.fastandroid.safe

import android.app.Activity
import android.app.Dialog

object SafeDialogUtils {
    fun show(dialog: Dialog?) {
        val activity = dialog?.ownerActivity ?: (dialog?.context as? Activity)
        if (dialog != null && (activity == null || !activity.isFinishing)) dialog.show()
    }

    fun dismiss(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }
}
