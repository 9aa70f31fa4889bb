/*
 * Delivers loaded collections to model.collectionsData, wrapping either the parsed
 * CollectionsOrHistoriesData or the error message, and prints the stack trace on error.
 */
package com.ch999.user.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.user.model.CollectionsOrHistoriesData
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class CollectionsDataCallback(context: Context, private val model: CollectionsOrHistoriesViewModel, f: HttpCallback<*>?) :
        ActivityJsonCallback<CollectionsOrHistoriesData?>(context, f) {

    override fun onError(call: Call, e: Exception, i: Int) {
        e.printStackTrace()
        model.collectionsData.setValue(BaseObserverData.obtainFailData(e.message))
    }

    override fun onSucc(resultObject: Any, extra: String?, msg: String?, id: Int) {
        // The cast relies on the body having been parsed as CollectionsOrHistoriesData, the type
        // argument given to the parent callback.
        model.collectionsData.setValue(BaseObserverData.obtainSuccData(resultObject as CollectionsOrHistoriesData))
    }
}
