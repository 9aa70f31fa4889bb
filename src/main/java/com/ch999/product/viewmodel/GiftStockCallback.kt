/*
 * Posts gift stock results to giftStockLiveData as a Kotlin Result. It wraps either the typed list
 * or the exception, and it has no cache handling.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.product.data.ProDetailGiftStock

import okhttp3.Call

class GiftStockCallback(
    context: Context,
    val viewModel: ProductDetailFragmentViewModel
) : JsonResponseCallback<MutableList<ProDetailGiftStock>>(context) {

    override fun onSucc(response: MutableList<ProDetailGiftStock>, extra: String?, extraMsg: String?, id: Int) {
        viewModel.giftStockLiveData().value = Result.success(response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.giftStockLiveData().value = Result.failure(e)
    }
}
