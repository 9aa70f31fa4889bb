/*
 * Wraps two offline-store gift endpoints under the shared base URL. Each method builds one
 * request, tags it with the caller's context, runs it with the given callback and returns nothing.
 */
package com.ch999.jiujibase.request

import android.content.Context
import com.ch999.jiujibase.data.GetInStoreCouponResult
import com.ch999.jiujibase.data.GiftsInStoreVO
import com.ch999.jiujibase.util.JsonResponseCallback
import com.scorpio.baselib.http.HttpHelper

class GiftsInStoreApi : BaseApiRequest() {

    /**
     * 加载线下店赠品页面数据
     */
    fun fetchGiftsInStore(
        context: Context,
        pageType: Int,
        callback: JsonResponseCallback<GiftsInStoreVO>
    ) {
        val url = "${getBaseUrl()}/web/api/giftsInStore/getGiftsInStore/v1"
        // pageType goes in through addParam on a GET request.
        HttpHelper().get().url(url).addParam("pageType", pageType).tag(context).build().execute(callback)
    }

    fun fetchInStoreCoupon(
        context: Context,
        inStoreId: String,
        pageType: Int,
        callback: JsonResponseCallback<GetInStoreCouponResult>
    ) {
        // Both values are written into the query string by hand, and the POST carries no body.
        val url = "${getBaseUrl()}/web/api/giftsInStore/getInStoreCoupon/v1?inStoreId=${inStoreId}&pageType=$pageType"
        HttpHelper().post().url(url).tag(context).build().execute(callback)
    }

}
