/*
 * Gives activities shared helpers for toasts, a loading dialog and coroutine work that shows it.
 * Error reporting goes through one chain: showException calls showErrorMessage, which calls
 * showMessage, which calls showToastMessage and ToastUtil.
 */
package com.ch999.lib.tools.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ch999.lib.view.dialog.loading.JiujiLoadingDialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.ch999.commonUI.ToastUtil

abstract class BaseUtilActivity : AppCompatActivity() {
    fun showToast(message: String?) {
        showToastMessage(message)
    }

    fun dismissLoading() {
        loadingDialogHelper.dismissLoadingDialog()
    }

    protected val activity: BaseUtilActivity
        get() = this

    protected val context: Context
        get() = this


    /**
     * Created on first show or dismiss, so one dialog helper is reused for the activity's
     * lifetime.
     */
    private val loadingDialogHelper: JiujiLoadingDialogHelper by lazy { JiujiLoadingDialogHelper(this) }

    fun loadWithLoading(
        keepLoading: Boolean = false,
        load: suspend CoroutineScope.() -> Unit
    ): Job {
        // The job is tied to lifecycleScope and is cancelled with the activity. The dialog is
        // hidden only when load returns normally and keepLoading is false, so with true the caller
        // must call dismissLoading.
        return lifecycleScope.launch {
            showLoading()
            load()
            if (!keepLoading) {
                dismissLoading()
            }
        }
    }

    /**
     * Returns the same Result so calls can chain, and only a failure shows a toast of the
     * exception's localized message.
     */
    fun <T> handleResult(result: Result<T>): Result<T> {
        result.exceptionOrNull()?.let { throwable ->
            showException(throwable)
        }
        return result
    }

    fun showMessage(message: String?) {
        showToastMessage(message)
    }

    fun showErrorMessage(message: String?) {
        showMessage(message)
    }

    fun showLoading() {
        loadingDialogHelper.showLoadingDialog()
    }

    fun showException(e: Throwable) {
        showErrorMessage(e.localizedMessage)
    }

    fun showToastMessage(message: String?) {
        ToastUtil.show(this, message)
    }
}
