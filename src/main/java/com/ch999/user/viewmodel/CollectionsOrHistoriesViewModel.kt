package com.ch999.user.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.request.ApiRequest
import com.ch999.user.model.CollectionsOrHistoriesData
import com.ch999.user.request.UserCenterRequest
import com.scorpio.baselib.http.callback.HttpCallback

/**
 * 我的收藏 / 我的足迹: one page of records, deleting one, a batch or all, and adding a record to the
 * cart or the rent cart. flagData answers the favourites' deletes, notifyData the history's,
 * statusData the cart adds.
 */
class CollectionsOrHistoriesViewModel : ViewModel() {

    val collectionsData = MutableLiveData<BaseObserverData<CollectionsOrHistoriesData>>()
    val flagData = MutableLiveData<BaseObserverData<Boolean>>()
    val notifyData = MutableLiveData<BaseObserverData<Boolean>>()
    val statusData = MutableLiveData<BaseObserverData<Boolean>>()

    private val request = UserCenterRequest()

    fun loadRecords(context: Context, collection: Boolean, page: Int) {
        val callback = CollectionsDataCallback(context, this, HttpCallback<Any>())
        if (collection) {
            request.getMyCollection(context, page, PAGE_SIZE, callback)
        } else {
            request.getBrowsingHistory(context, page, PAGE_SIZE, callback)
        }
    }

    fun deleteRecord(context: Context, collection: Boolean, id: String) {
        if (collection) {
            request.deleteMyCollection(context, id, FlagSetCallback(context, this, HttpCallback<Any>()))
        } else {
            request.deleteBrowse(context, id, NotifyRemoveCallback(context, this, HttpCallback<Any>()))
        }
    }

    /** ids: the chosen records' ids joined by ","; favourites have no batch call and take them in one. */
    fun deleteRecords(context: Context, collection: Boolean, ids: String) {
        if (collection) {
            request.deleteMyCollection(context, ids, FlagSetCallback(context, this, HttpCallback<Any>()))
        } else {
            request.deleteBrowseBatch(context, ids, NotifyAddCallback(context, this, HttpCallback<Any>()))
        }
    }

    fun cleanRecords(context: Context, collection: Boolean) {
        if (collection) {
            request.cleanMyCollection(context, FlagClearCallback(context, this, HttpCallback<Any>()))
        } else {
            request.cleanBrowse(context, NotifyStatusCallback(context, this, HttpCallback<Any>()))
        }
    }

    fun addToCart(context: Context, ppid: Int) {
        ApiRequest().addToTmpBasket(context, ppid, 1, StringStatusCallback(context, this, HttpCallback<Any>()))
    }

    fun addToRentCart(context: Context, ppid: Int) {
        request.addToRentCart(context, ppid, SimpleStatusCallback(context, this))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
