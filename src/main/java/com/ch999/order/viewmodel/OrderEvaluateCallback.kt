/*
 * Handles loading the order's evaluation data. On success the response is rebuilt through the view
 * model, applied and marked done, and loading is set to true. On error, loading is set to false
 * and a non-cancelable message dialog is shown. Closing the screen then waits until that dialog is
 * dismissed, or happens at once if no dialog is returned.
 */
package com.ch999.order.viewmodel

import android.content.Context
import android.content.DialogInterface
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.order.model.bean.NewOrderEvaluateData
import okhttp3.Call

/**
 * 获取订单评价数据回调
 */
class OrderEvaluateCallback(
    private val context: Context,
    private val model: MyOrderEvaluateViewModel
) : JsonResponseCallback<NewOrderEvaluateData>(context) {

    override fun onSucc(response: NewOrderEvaluateData, extra: String?, extraMsg: String?, id: Int) {
        // The copy takes the value returned by buildEvaluate as its first positional property in
        // place of the response's own.
        val data = response.copy(
            model.buildEvaluate(context, response)
        )
        model.applyEvaluate(data)
        model.onEvaluateDone()
        model.loadingLiveData.value = true
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        val errorDialog = ToastUtil.showMessageDialog(context, e.message)
        if (errorDialog != null) {
            // The dialog cannot be cancelled, so dismissing it is the path that leads to
            // closeLiveData being set.
            errorDialog.getDialog().setCancelable(false)
            errorDialog.getDialog().setOnDismissListener { dis ->
                onDialogDismiss(model, dis)
            }
        } else {
            model.closeLiveData.value = true
        }
        model.loadingLiveData.value = false
    }

    private fun onDialogDismiss(model: MyOrderEvaluateViewModel, dialogInterface: DialogInterface) {
        model.closeLiveData.value = true
    }
}
