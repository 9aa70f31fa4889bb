/*
 * Two callbacks deliver guess-you-like recommendations. One sends them to the activity view model
 * as floor items; the other sends the raw entity to the fragment view model. In both, a failed
 * request posts null, so observers must treat null as the error case.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailFloorType
import com.scorpio.baselib.http.callback.HttpCallback

import okhttp3.Call

internal class GuessYouLikeCallback(
    context: Context,
    private val viewModel: ProductDetailActivityViewModel,
    callback: HttpCallback<*>
) : ActivityJsonCallback<ProCityDetailEntity.GuessYouLike>(context, callback) {
    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        val guessYouLike = response as ProCityDetailEntity.GuessYouLike
        // The pair holds the isOver flag first and the converted list second. Each list element
        // becomes its own waterfall-type floor, so three products give three floors.
        viewModel.recommendProData().value =
            Pair(
                guessYouLike.isOver,
                guessYouLike.list.map {
                    ProDetailFloorBean(
                        ProDetailFloorType.FLOOR_WATERFALL.value,
                        it
                    )
                })
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.recommendProData().value = null
    }

}

/**
 *
 *@description 猜你喜欢
 */
class GuessYouLikeListCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    httpCallback: HttpCallback<*>
) : ActivityJsonCallback<ProCityDetailEntity.GuessYouLike>(context,httpCallback) {


    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.guessYouLikeLiveData.value = null
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        // Unlike the activity variant, the entity is passed through without conversion into
        // floors.
        viewModel.guessYouLikeLiveData.value = response as ProCityDetailEntity.GuessYouLike
    }

}
