/*
 * Turns a JSON request callback into LiveData updates. A parsed DiyBasketData reply is posted as
 * success data, and a request error is posted as fail data, both on the same observed field.
 */
package com.ch999.jiujibase.request

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.DiyBasketData
import com.ch999.jiujibase.util.JsonResponseCallback
import okhttp3.Call

class DiyBasketCallback(
    context: Context,
    private val data: MutableLiveData<BaseObserverData<DiyBasketData>>
) : JsonResponseCallback<DiyBasketData>(context) {
    override fun onSucc(response: DiyBasketData, extra: String?, extraMsg: String?, id: Int) {
        data.value = BaseObserverData.obtainSuccData(response)
    }

    /**
     * Observers only get the exception. The call and the id are dropped.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        data.value = BaseObserverData.obtainFailData(e)
    }
}
