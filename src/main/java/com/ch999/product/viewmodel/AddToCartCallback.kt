package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class AddToCartCallback(
    context: Context?, private val viewModel: ProductDetailFragmentViewModel,
    callback: HttpCallback?
) :
    ActivityJsonCallback<String>(context, callback) {
    override fun onError(call: Call, exper: Exception, id: Int) {
        viewModel.apply {
            // Failure publishes only the exception message, which can be null.
            getAddCartData().value = BaseObserverData.obtainFailData<Void?>(exper.message)
        }
    }

    override fun onSucc(resultBean: Any, data: String?, msg: String?, id: Int) {
        viewModel.apply {
            // Success ignores both data and msg from the response, so observers always receive
            // this same fixed success text.
            getAddCartData().value = BaseObserverData.obtainSuccMsg("加入购物车成功")
        }
    }
}
