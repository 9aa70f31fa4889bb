/*
 * Shows the order list for the "tabs" tab page by page, plus recommended products, appending each
 * result to the log. Buttons load the next page or more recommendations, open the evaluate route
 * for the "orderId" extra, or delete that order. When the opened evaluation comes back with
 * RESULT_OK, the list is loaded again with true.
 */
package com.ch999.order.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ch999.jiujibase.util.RouterNavigator
import com.ch999.order.R
import com.ch999.order.view.OrderDetailActivity.values
import com.ch999.order.viewmodel.EvaluateCenterViewModel

/**
 * 评价中心: the orders of tab "tabs" page by page, recommended products, and evaluating or deleting
 * order "orderId"; a submitted evaluation reloads the orders.
 */
class EvaluateCenterActivity : EvaluateLogActivity() {

    private lateinit var model: EvaluateCenterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this)[EvaluateCenterViewModel::class.java]
        // Read once at start; 0 when the extra is missing or not a number.
        val tabs = intExtra("tabs")
        model.orderListResult().observe(this) {
            // Success logs a header with the page number and order count, where the count is 0
            // when orderData is null. Failure logs the message instead.
            add(if (it.isSucc) getString(R.string.order_list_page, it.data.currentPage, it.data.orderData.orEmpty().size) else it.msg)
            if (it.isSucc) it.data.orderData?.forEach { order -> add(values(order.orderId, order.statusName, order.totalPrice)) }
        }
        model.recommendResult().observe(this) {
            add(if (it.isSucc) it.data.title else it.msg)
            // A null product list leaves just the title line.
            if (it.isSucc) it.data.list?.forEach { product -> add(values(product.name, product.price)) }
        }
        model.messageResult().observe(this) { add(it.msg) }
        // Passes false here, while the initial load and the reload after an evaluation both pass
        // true.
        button(R.string.order_evaluate_next_page) { model.loadOrderList(this, tabs, false) }
        button(R.string.order_evaluate_more_recommend) { model.loadRecommend(this) }
        button(R.string.order_evaluate_open) {
            // Opens the evaluate route for this order with REQUEST_EVALUATE, so onActivityResult
            // can pick out its result.
            RouterNavigator.routeForResult(this, "app/native/order/evaluate?code=" + extra("orderId"), REQUEST_EVALUATE)
        }
        button(R.string.order_evaluate_delete) { model.deleteOrder(this, extra("orderId"), extra("business")) }
        model.loadOrderList(this, tabs, true)
        model.loadRecommend(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the evaluate route reloads; any other result leaves the
        // list as it is.
        if (requestCode == REQUEST_EVALUATE && resultCode == RESULT_OK) {
            model.loadOrderList(this, intExtra("tabs"), true)
        }
    }

    companion object {
        /**
         * Request code that ties the evaluate route's result to the reload in onActivityResult.
         */
        const val REQUEST_EVALUATE = 1
    }
}
