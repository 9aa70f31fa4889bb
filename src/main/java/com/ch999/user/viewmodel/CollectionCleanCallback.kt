/*
 * Turns the result of clearing collections into an entry on model.collectionDeleteData: a failure
 * with the exception message, or a success with a fixed true.
 */
package com.ch999.user.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class CollectionCleanCallback(context: Context, private val model: CollectionsOrHistoriesViewModel, f: HttpCallback<*>?) :
        ActivityJsonCallback<Boolean?>(context, f) {
    override fun onError(call: Call, e: Exception, i: Int) {
        model.collectionDeleteData.setValue(BaseObserverData.obtainFailData(e.message))
    }

    override fun onSucc(resultObject: Any, extra: String?, msg: String?, id: Int) {
        // The Boolean in resultObject is ignored; true only means the request succeeded.
        model.collectionDeleteData.setValue(BaseObserverData.obtainSuccData(true))
    }
}
