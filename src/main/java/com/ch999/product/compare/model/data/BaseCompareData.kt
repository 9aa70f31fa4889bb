/*
 * Holds only shared integer and string constants: view-type ids for comparison list items, a
 * second id set (history, hot, review, cart, search), the key "current" and a selection cap of 4.
 */
package com.ch999.product.compare.model.data

class BaseCompareData {

    companion object {
        const val TYPE_DIVIDER: Int = 0
        const val TYPE_FIXED_HEADER: Int = 1
        const val TYPE_PRODUCT_IMAGE: Int = 2
        const val TYPE_PRODUCT_INFO: Int = 3

        const val TYPE_PRODUCT_PARAM_GROUP: Int = 4
        const val TYPE_PRODUCT_PARAM_CONTAINER: Int = 5
        const val TYPE_PRODUCT_PARAM: Int = 6
        const val TYPE_PRODUCT_PARAM_CELL_CONTAINER: Int = 7
        const val TYPE_PRODUCT_PARAM_CELL: Int = 8

        /**
         * These ids reuse values from the view-type set, for example TYPE_HISTORY equals
         * TYPE_FIXED_HEADER, so the two sets must not be mixed.
         */
        const val TYPE_HISTORY: Int = 1

        const val TYPE_HOT: Int = 0
        const val TYPE_REVIEW: Int = 2
        const val TYPE_CART: Int = 3
        const val TYPE_SEARCH: Int = 4

        const val CURRENT = "current"
        const val MAX_SELECT_COUNT = 4
    }
}
