/*
 * Handles the reply to a member coupon exchange for one coupon entity. On success it updates that
 * entity with the returned code and a received flag, then posts the entity; on error it posts the
 * exception as a Kotlin Result failure.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.model.ExchangeMemberCoupon
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.PromotionCouponBean
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

class ExchangeCouponCallback(
    context: Context,
    val viewModel: ProductDetailFragmentViewModel,
    val entity: PromotionCouponBean.CouponListEntity,
    callback: HttpCallback<*>?
) : ActivityJsonCallback<ExchangeMemberCoupon>(context, callback) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.exchangeCouponLiveData().value = Result.failure(e)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The caller's entity is changed in place, so any list holding it already shows the code
        // and received state.
        entity.code = (response as ExchangeMemberCoupon).couponMa
        entity.setIsUserReceive(true)
        viewModel.exchangeCouponLiveData().value = Result.success(entity)
    }
}
