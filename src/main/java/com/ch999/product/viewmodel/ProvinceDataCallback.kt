/*
 * Posts province data to provinceDataLiveData as a map keyed "textView", "type" and "data",
 * carrying the constructor's TextView and type so an observer can tell which view the list is for.
 */
package com.ch999.product.viewmodel

import android.content.Context
import android.widget.TextView
import com.ch999.commonModel.ProvinceData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

/**
 * @description 商品城市数据
 */
class ProvinceDataCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val textView: TextView,
    private val type:Int,
    httpCallback: HttpCallback<*>
) : ActivityJsonCallback<List<ProvinceData>>(context,httpCallback) {
    override fun onError(call: Call, e: Exception, id: Int) {
        // An error posts the same map with an empty list, not a fail state.
        viewModel.provinceDataLiveData.value = mapOf("textView" to textView, "type" to type, "data" to ArrayList<ProvinceData>())
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.provinceDataLiveData.value = mapOf("textView" to textView, "type" to type, "data" to response as List<*>)
    }
}
