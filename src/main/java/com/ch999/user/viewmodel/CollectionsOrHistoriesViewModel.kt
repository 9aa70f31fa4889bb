/*
 * Each public method builds a fresh callback bound to this view model and hands it to a request.
 * That callback later posts the outcome into one of the four LiveData fields, which the screen
 * observes. The collection flag picks between the favourites calls and the browsing-history calls.
 */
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
 * cart or the rent cart. collectionDeleteData answers the favourites' deletes, historyDeleteData
 * the history's, cartAddData the cart adds.
 */
class CollectionsOrHistoriesViewModel : ViewModel() {

    /**
     * Receives the page loaded by loadRecords, whichever of the two lists was asked for.
     */
    val collectionsData = MutableLiveData<BaseObserverData<CollectionsOrHistoriesData>>()
    /**
     * Written by the single delete, the batch delete and the clear, so an observer learns only the
     * success or failure of the latest reply.
     */
    val collectionDeleteData = MutableLiveData<BaseObserverData<Boolean>>()
    /**
     * Shared in the same way by the history's single delete, batch delete and clear.
     */
    val historyDeleteData = MutableLiveData<BaseObserverData<Boolean>>()
    val cartAddData = MutableLiveData<BaseObserverData<Boolean>>()

    private val request = UserCenterRequest()

    /**
     * Always requests PAGE_SIZE records; page is passed through unchanged.
     */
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
            request.deleteMyCollection(context, id, CollectionDeleteCallback(context, this, HttpCallback<Any>()))
        } else {
            request.deleteBrowse(context, id, HistoryDeleteCallback(context, this, HttpCallback<Any>()))
        }
    }

    /** ids: the chosen records' ids joined by ","; favourites have no batch call and take them in one. */
    fun deleteRecords(context: Context, collection: Boolean, ids: String) {
        // Because both favourites paths write collectionDeleteData through the same callback, a
        // batch reply such as one for "12,15,18" looks exactly like a single delete to the
        // observer.
        if (collection) {
            request.deleteMyCollection(context, ids, CollectionDeleteCallback(context, this, HttpCallback<Any>()))
        } else {
            request.deleteBrowseBatch(context, ids, HistoryBatchDeleteCallback(context, this, HttpCallback<Any>()))
        }
    }

    fun cleanRecords(context: Context, collection: Boolean) {
        if (collection) {
            request.cleanMyCollection(context, CollectionCleanCallback(context, this, HttpCallback<Any>()))
        } else {
            request.cleanBrowse(context, HistoryCleanCallback(context, this, HttpCallback<Any>()))
        }
    }

    fun addToCart(context: Context, ppid: Int) {
        // Always adds a quantity of 1, through a new ApiRequest instead of the shared
        // UserCenterRequest.
        ApiRequest().addToTmpBasket(context, ppid, 1, CartAddCallback(context, this, HttpCallback<Any>()))
    }

    fun addToRentCart(context: Context, ppid: Int) {
        // Unlike the other calls, the rent-cart callback is built without an HttpCallback.
        request.addToRentCart(context, ppid, RentCartAddCallback(context, this))
    }

    companion object {
        /**
         * The number of records per page for both lists.
         */
        const val PAGE_SIZE = 20
    }
}
