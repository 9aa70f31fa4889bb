/*
 * Loads a store's location through ShopApi and publishes the outcome as BaseObserverData on
 * mShopInfoResult for observers. A successful call with a null bean is reported as a failure with
 * a message, like a request error.
 */
package com.ch999.topic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.topic.model.ShopLocationInfoBean
import okhttp3.Call
import shop.request.ShopApi

class TopicViewModel : ViewModel() {

    /**
     * Created on the first loadStoreLocation call and reused after that.
     */
    private val mDataControl by lazy { ShopApi() }

    val mShopInfoResult = MutableLiveData<BaseObserverData<ShopLocationInfoBean>>()

    fun loadStoreLocation(storeId: String, xtenant: String?) {
        // The callback is given whichever activity is on top when the request starts, not one
        // owned by this view model.
        mDataControl.getShopLocationInfo(storeId, xtenant, object : JsonResponseCallback<ShopLocationInfoBean>(ActivityUtils.getTopActivity()) {
            override fun onSucc(bean: ShopLocationInfoBean?, extra: String?, extraMsg: String?, id: Int) {
                if (bean  == null) {
                    mShopInfoResult.value = BaseObserverData.obtainFailData("没有查询到门店位置信息")
                } else {
                    mShopInfoResult.value = BaseObserverData.obtainSuccData(bean)
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) = run {
                mShopInfoResult.value = BaseObserverData.obtainFailData("获取门店位置信息失败")
            }

        })
    }

}
