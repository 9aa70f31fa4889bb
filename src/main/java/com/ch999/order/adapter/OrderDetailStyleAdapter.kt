/*
 * Holds one optional finish callback, which stays null until a caller sets it.
 */
package com.ch999.order.adapter

class OrderDetailStyleAdapter {
    var finishListener: FinishListener? = null

    interface FinishListener {
        fun onFinish()
    }
}
