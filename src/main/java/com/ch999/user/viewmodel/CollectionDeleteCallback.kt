/*
 * Reports the result of a favourites delete, whether of one id or a comma-joined batch, to the
 * view model's collectionDeleteData as success or failure data.
 */
package com.ch999.user.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

/**
 * Shares model.collectionDeleteData with CollectionCleanCallback, so an observer sees success or
 * failure, not which operation ran.
 */
class CollectionDeleteCallback(context: Context, private val model: CollectionsOrHistoriesViewModel, f: HttpCallback<*>?) :
        ActivityJsonCallback<Boolean?>(context, f) {
    /**
     * The exception message may be null and is posted as it is.
     */
    override fun onError(call: Call, e: Exception, i: Int) {
        model.collectionDeleteData.setValue(BaseObserverData.obtainFailData(e.message))
    }

    /**
     * The payload is ignored, and success always posts true.
     */
    override fun onSucc(resultObject: Any, extra: String?, msg: String?, id: Int) {
        model.collectionDeleteData.setValue(BaseObserverData.obtainSuccData(true))
    }
}
