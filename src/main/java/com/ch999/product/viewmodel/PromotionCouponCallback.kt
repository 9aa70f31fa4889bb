/*
 * Reports the list of claimable coupons to promotionCouponLiveData as a Kotlin Result, unlike the
 * sibling callbacks, which use BaseObserverData.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.product.data.PromotionCouponBean
import okhttp3.Call

/**
 *
 *@description 可领优惠券
 */
class PromotionCouponCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel
) : JsonResponseCallback<List<PromotionCouponBean>>(context) {
    override fun onSucc(
        response: List<PromotionCouponBean>,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        viewModel.promotionCouponLiveData.value = Result.success(response)

    }

    override fun onError(call: Call, e: Exception, id: Int) {
        // The whole exception is kept, so observers can read more than its message.
        viewModel.promotionCouponLiveData.value = Result.failure(e)

    }

}
