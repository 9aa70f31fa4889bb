/*
 * Wraps an AlertDialog that shows the tools agreement over the given activity. The dialog is built
 * on the first show and reused after that.
 */
package agreement

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ch999.jiujibase.R

/**
 * The tools' agreement, shown as a dialog over a tools screen.
 */
class AgreementDialog(private val activity: Activity) {

    /**
     * The OK button has a null listener, so pressing it only dismisses the dialog.
     */
    private val dialog by lazy {
        AlertDialog.Builder(activity)
            .setTitle(R.string.tools_agreement_title)
            .setMessage(R.string.tools_agreement_text)
            .setPositiveButton(R.string.tools_agreement_ok, null)
            .create()
    }

    fun show() {
        // Nothing is shown while the activity is finishing.
        if (!activity.isFinishing) {
            dialog.show()
        }
    }
}
