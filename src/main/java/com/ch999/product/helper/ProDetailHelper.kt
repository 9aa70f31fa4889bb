package com.ch999.product.helper

import com.ch999.product.data.ProDetailRankFloorData

/**
 * The detail page's floors.
 */
class ProDetailHelper {

    /** What the floors ask of the detail page. */
    interface Callback {
        fun onDetailClick()

        fun showRule(rule: String?)

        fun onCouponDetail()

        fun onRankAiReviewClick(data: ProDetailRankFloorData)
    }
}
