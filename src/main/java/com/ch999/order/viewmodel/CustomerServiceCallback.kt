/*
 * Routes the result of a request parsed as StoreCustomerService into the view model's
 * customerServiceLiveData, as a success Result holding the parsed body or a failure Result holding
 * the request exception.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.StoreCustomerService
import com.ch999.jiujibase.util.JsonResponseCallback
import okhttp3.Call

class CustomerServiceCallback(
    context: Context,
    private val viewModel: StaffHomeViewModel
) : JsonResponseCallback<StoreCustomerService>(context) {

    override fun onSucc(
        response: StoreCustomerService,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        viewModel.customerServiceLiveData.value = Result.success(response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.customerServiceLiveData.value = Result.failure(e)
    }

}
