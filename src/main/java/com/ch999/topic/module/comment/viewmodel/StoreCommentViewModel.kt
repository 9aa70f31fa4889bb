/*
 * Starts a GET for a store's comments by area code and offers listLiveData, a Result holder that
 * StoreDetailActivity observes.
 */
package com.ch999.topic.module.comment.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.topic.module.comment.model.data.StoreCommentListData
import com.scorpio.baselib.http.HttpHelper
import config.ApiConfig

class StoreCommentViewModel : ViewModel() {

    /**
     * A Result lets one stream carry either the comment list or the failure.
     */
    val listLiveData = MutableLiveData<Result<StoreCommentListData>>()

    fun loadComments(context: Context, areaCode: String) {
        // The URL is the configured base URL plus the path, and the callback receives both the
        // context and this view model.
        HttpHelper().get().url(ApiConfig.getBaseUrl() + "area/getShopComment/v1")
            .addParams("areaCode", areaCode)
            .tag(context).build().execute(StoreCommentListCallback(context, this))
    }
}
