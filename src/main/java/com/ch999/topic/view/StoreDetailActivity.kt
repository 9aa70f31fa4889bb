package com.ch999.topic.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.baseres.ResultCallback
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.StoreCustomerService
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.jiujibase.util.JsonResponseCallback
import com.ch999.topic.model.AreaStaffScheduleRes
import com.ch999.topic.model.ParkingInfoNew
import com.ch999.topic.model.ShopdetailData
import com.ch999.topic.module.comment.view.adapter.StoreCommentAdapter
import com.ch999.topic.module.comment.viewmodel.StoreCommentViewModel
import com.ch999.topic.persenter.ShopDetailPresenter
import com.ch999.topic.persenter.ShopInfoPresenter
import com.ch999.topic.viewmodel.TopicViewModel
import com.scorpio.baselib.http.callback.HttpCallback
import okhttp3.Call
import shop.request.CustomerServiceView
import shop.request.ShopApi
import shop.request.ShopCallback

/**
 * Store detail (RouterPaths.STORE_DETAIL, query id, code, areaId, lat, lng): detail, comments,
 * pictures, history, coupons, customer service, parking, staff schedule, location and the comment list.
 */
class StoreDetailActivity : AppCompatActivity(), ShopCallback, CustomerServiceView, ResultCallback {

    private lateinit var tvResult: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_activity_detail)
        tvResult = findViewById<TextView>(R.id.tv_store_result)!!
        val rvComments = findViewById<RecyclerView>(R.id.rv_store_comments)
        rvComments.layoutManager = LinearLayoutManager(this)
        val id = intent.getStringExtra("id")?.toIntOrNull() ?: 0
        val code = intent.getStringExtra("code") ?: ""

        val presenter = ShopInfoPresenter(this, this)
        presenter.loadShopDetail(this, id, intent.getStringExtra("lat"), intent.getStringExtra("lng"))
        presenter.loadShopPics(this, id.toString(), 1)
        presenter.loadHistory(this, intent.getStringExtra("areaId")?.toIntOrNull() ?: 0)
        presenter.loadCoupon(code) { show("coupon") }
        presenter.loadCustomerService(code)
        ShopDetailPresenter(this, this).loadShopComment(this, code)
        val shopApi = ShopApi()
        shopApi.getShopParkingInfo(this, id, null, object : ActivityJsonCallback<ParkingInfoNew>(this, HttpCallback<Any>()) {
            override fun onSucc(data: Any?, extra: String?, msg: String?, id: Int) = show("parking")
            override fun onError(call: Call, e: Exception, id: Int) = show(e.message)
        })
        shopApi.getAreaStaffSchedule(this, intent.getStringExtra("areaId"), object : JsonResponseCallback<AreaStaffScheduleRes>(this) {
            override fun onSucc(response: AreaStaffScheduleRes?, extra: String?, msg: String?, id: Int) = show("staff schedule")
            override fun onError(call: Call, e: Exception, id: Int) = show(e.message)
        })

        val topicViewModel = ViewModelProvider(this)[TopicViewModel::class.java]
        topicViewModel.mShopInfoResult.observe(this) { show(if (it.isSucc) "location" else it.msg) }
        topicViewModel.loadStoreLocation(id.toString(), code)

        val commentViewModel = ViewModelProvider(this)[StoreCommentViewModel::class.java]
        commentViewModel.listLiveData.observe(this) { result ->
            result.onSuccess { rvComments.adapter = StoreCommentAdapter(it.list ?: mutableListOf()) }
                .onFailure { show(it.message) }
        }
        commentViewModel.loadComments(this, code)
    }

    private fun show(line: String?) {
        tvResult.append("$line\n")
    }

    override fun onData(obj: Any?) = show(obj.toString())

    override fun onSucc(obj: Any?) = show(if (obj is ShopdetailData) obj.name else obj?.javaClass?.simpleName)

    override fun onFail(msg: String?) = show(msg)

    override fun onTip(msg: String?) = show(msg)

    override fun onHistoryLoaded(list: List<ShopdetailData.HistoryBean>) = list.forEach { show(it.title) }

    override fun onCustomerServiceLoaded(storeCustomerService: StoreCustomerService) = show(storeCustomerService.name)

    override fun onCustomerServiceFail(msg: String?) = show(msg)
}
