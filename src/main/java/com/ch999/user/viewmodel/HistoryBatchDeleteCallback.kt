/*
 * Reports a batch delete of history entries to model.historyDeleteData, the field the other
 * history delete callbacks also write, so observers see only the latest outcome.
 */
package com.ch999.user.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call

class HistoryBatchDeleteCallback(context: Context, private val model: CollectionsOrHistoriesViewModel, f: HttpCallback<*>?) :
        ActivityJsonCallback<Boolean?>(context, f) {
    override fun onError(call: Call, e: Exception, i: Int) {
        model.historyDeleteData.setValue(BaseObserverData.obtainFailData(e.message))
    }

    override fun onSucc(resultObject: Any, extra: String?, msg: String?, id: Int) {
        // A fixed true is posted; the Boolean in resultObject is not read.
        model.historyDeleteData.setValue(BaseObserverData.obtainSuccData(true))
    }
}
