/*
 * Delivers a ProductSpecEntity response into getProductSpecData() on
 * ProductDetailFragmentViewModel as BaseObserverData. A failure holds only the exception message.
 */
package com.ch999.product.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.product.data.ProductSpecEntity
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class ProductSpecCallback(
    context: Context?,
    private val viewModel: ProductDetailFragmentViewModel,
    callback: HttpCallback<*>?
) :
    ActivityJsonCallback<ProductSpecEntity>(context, callback) {
    override fun onError(call: Call, exper: Exception, id: Int) {
        viewModel.apply {
            getProductSpecData().value = BaseObserverData.obtainFailData<Void?>(exper.message)
        }
    }

    override fun onSucc(resultBean: Any, data: String?, msg: String?, id: Int) {
        viewModel.apply {
            // resultBean is cast to ProductSpecEntity, the type argument given to
            // ActivityJsonCallback; the data and msg strings are not used.
            getProductSpecData().value =
                BaseObserverData.obtainSuccData((resultBean as ProductSpecEntity))
        }
    }
}
