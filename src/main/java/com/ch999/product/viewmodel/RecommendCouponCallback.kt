/*
 * Publishes recommended-coupon results to recommendCouponData. It extends JsonResponseCallback,
 * which takes only a context and gives onSucc an already typed ProductRecommendCoupon, so no cast
 * is needed.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.product.data.ProductRecommendCoupon

import okhttp3.Call

internal class RecommendCouponCallback(
    context: Context,
    private val viewModel: ProductDetailActivityViewModel
) : JsonResponseCallback<ProductRecommendCoupon>(context) {
    override fun onSucc(response: ProductRecommendCoupon, extra: String?, extraMsg: String?, id: Int) {
        viewModel.recommendCouponData().value = BaseObserverData.obtainSuccData(response)
    }

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        // Failure keeps the nullable data type and carries only the exception message.
        viewModel.recommendCouponData().value = BaseObserverData.obtainFailData<ProductRecommendCoupon?>(e.message)
    }
}
