/*
 * Shows a store's details by firing many independent requests in onCreate and appending every
 * result or error message as a line to one TextView through show, so lines appear in whatever
 * order responses arrive. The activity passes itself to both presenters, which call back through
 * the ShopCallback, CustomerServiceView and ResultCallback methods it implements. Comment rows are
 * set by onSucc when a ShopCommentBean arrives and by the comment LiveData after a refresh. The
 * loaded customer service is kept in staff for the bind button.
 */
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
import com.alibaba.fastjson.JSON
import com.ch999.topic.model.FrameData
import com.ch999.topic.model.ShopPicCommentsBean
import com.ch999.topic.model.TopicMapData
import com.ch999.topic.model.WxData
import com.ch999.util.AData
import shop.request.DataCallback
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
 * pictures, history, coupons, customer service, parking, staff schedule, location, shop text, repair and shop
 * info and the comment list; refresh reloads the detail and the comment list, bind binds the customer service.
 */
class StoreDetailActivity : AppCompatActivity(), ShopCallback, CustomerServiceView, ResultCallback {

    /**
     * lateinit: show and onSucc touch these views, so they are assigned before any request starts;
     * reading them earlier throws.
     */
    private lateinit var tvResult: TextView
    private lateinit var rvComments: RecyclerView
    /**
     * Null until onCustomerServiceLoaded runs; the bind button reads it at click time.
     */
    private var staff: StoreCustomerService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_activity_detail)
        // !! throws at once if the layout lacks the view, rather than failing later inside show.
        tvResult = findViewById<TextView>(R.id.tv_store_result)!!
        rvComments = findViewById<RecyclerView>(R.id.rv_store_comments)!!
        rvComments.layoutManager = LinearLayoutManager(this)
        // A missing or non-numeric id becomes 0: "42" gives 42, while "4x" or no extra gives 0;
        // code falls back to an empty string.
        val id = intent.getStringExtra("id")?.toIntOrNull() ?: 0
        val code = intent.getStringExtra("code") ?: ""

        val presenter = ShopInfoPresenter(this, this)
        // lat and lng are passed as raw strings and are null when the extras are absent.
        presenter.loadShopDetail(this, id, intent.getStringExtra("lat"), intent.getStringExtra("lng"))
        presenter.loadShopPics(this, id.toString(), 1)
        presenter.loadHistory(this, intent.getStringExtra("areaId")?.toIntOrNull() ?: 0)
        // The coupon result comes back through this lambda, not the activity, and prints title and
        // price, e.g. title Gift with price 50 shows "Gift 50".
        presenter.loadCoupon(code) { show("${it.title} ${it.price}") }
        presenter.loadCustomerService(code)
        presenter.loadShopText(this, code)
        // A second presenter object; the refresh button reuses it to reload the detail.
        val detailPresenter = ShopDetailPresenter(this, this)
        detailPresenter.loadShopComment(this, code)
        val shopApi = ShopApi()
        // These callbacks get data as Any? and cast it to the expected bean themselves; errors
        // print the exception message.
        shopApi.getShopParkingInfo(this, id, null, object : ActivityJsonCallback<ParkingInfoNew>(this, HttpCallback<Any>()) {
            override fun onSucc(data: Any?, extra: String?, msg: String?, id: Int) = (data as ParkingInfoNew).let { show("${it.name} ${it.content}") }
            override fun onError(call: Call, e: Exception, id: Int) = show(e.message)
        })
        // The area id goes as the raw extra string here, unlike loadHistory, which gets it parsed
        // to an int with 0 as fallback.
        shopApi.getAreaStaffSchedule(this, intent.getStringExtra("areaId"), object : JsonResponseCallback<AreaStaffScheduleRes>(this) {
            override fun onSucc(response: AreaStaffScheduleRes?, extra: String?, msg: String?, id: Int) {
                // One line per staff entry with name and work time; a null response or list prints
                // nothing.
                response?.list?.forEach { show("${it.name} ${it.workTime}") }
            }
            override fun onError(call: Call, e: Exception, id: Int) = show(e.message)
        })
        shopApi.loadRepairShopInfo(this, id.toString(), object : ActivityJsonCallback<WxData>(this, HttpCallback<Any>()) {
            override fun onSucc(data: Any?, extra: String?, msg: String?, id: Int) = (data as WxData).let { show("${it.name} ${it.address}") }
            override fun onError(call: Call, e: Exception, id: Int) = show(e.message)
        })
        shopApi.loadShopInfo(this, id.toString(), object : DataCallback<TopicMapData>(this) {
            override fun onSucc(response: TopicMapData?, extra: String?, msg: String?, id: Int) = show("${response?.name} ${response?.address}")
            override fun onError(call: Call, e: Exception, id: Int) = show(e.message)
        })
        // Sends the stored customer service as the staff to bind for this store code; before it
        // has loaded, staff is null, so userName and name go out as null.
        findViewById<android.view.View>(R.id.btn_store_bind)!!.setOnClickListener {
            val data = AData()
            data.userName = staff?.ch999Id?.toString()
            data.name = staff?.name
            data.area = code
            shopApi.bindStaff(this, data, object : ActivityJsonCallback<Boolean>(this, HttpCallback<Any>()) {
                override fun onSucc(data: Any?, extra: String?, msg: String?, id: Int) = show("$msg $data")
                override fun onError(call: Call, e: Exception, id: Int) = show(e.message)
            })
        }

        val topicViewModel = ViewModelProvider(this)[TopicViewModel::class.java]
        // On success prints the address, then lat,lng joined by a comma, e.g. the address followed
        // by "30.6,104.0"; otherwise prints the message.
        topicViewModel.mShopInfoResult.observe(this) { show(if (it.isSucc) "${it.data.address} ${it.data.lat},${it.data.lng}" else it.msg) }
        topicViewModel.loadStoreLocation(id.toString(), code)

        // The observer is registered once here and lives with the activity's lifecycle;
        // loadComments itself runs only on refresh.
        val commentViewModel = ViewModelProvider(this)[StoreCommentViewModel::class.java]
        // onSuccess and onFailure each return the same Result, so only one branch runs: success
        // swaps in a new adapter, with a null list becoming empty, and failure prints the message.
        commentViewModel.listLiveData.observe(this) { result ->
            result.onSuccess { rvComments.adapter = StoreCommentAdapter(it.list ?: mutableListOf()) }
                .onFailure { show(it.message) }
        }
        // Reloads the detail through the ShopDetailPresenter and the comments through the view
        // model, whose result replaces the adapter set by onSucc.
        findViewById<android.view.View>(R.id.btn_store_refresh)!!.setOnClickListener {
            detailPresenter.loadShopDetail(this, id, intent.getStringExtra("lat"), intent.getStringExtra("lng"))
            commentViewModel.loadComments(this, code)
        }
    }

    /**
     * Every result path ends here; a null line prints as "null" because of the string template.
     */
    private fun show(line: String?) {
        tvResult.append("$line\n")
    }

    /**
     * Expects obj to be a JSON string; takes its data field as FrameData and prints title and
     * content, and the ?. calls print null for each part when that field gives no object.
     */
    override fun onData(obj: Any?) = JSON.parseObject(obj as String).getObject("data", FrameData::class.java).let { show("${it?.title} ${it?.content}") }

    /**
     * Dispatches on the payload's type: a detail prints its name, picture comments print mobile
     * and des per row, a ShopCommentBean becomes the list's adapter, and anything else is ignored.
     * ?: Unit gives the null-list branch a value because this when is the function's result.
     */
    override fun onSucc(obj: Any?) = when (obj) {
        is ShopdetailData -> show(obj.name)
        is ShopPicCommentsBean -> obj.list?.forEach { show("${it.mobile} ${it.des}") } ?: Unit
        is ShopdetailData.ShopCommentBean -> rvComments.adapter = StoreCommentAdapter(obj.list ?: mutableListOf())
        else -> Unit
    }

    override fun onFail(msg: String?) = show(msg)

    override fun onTip(msg: String?) = show(msg)

    /**
     * Each history entry becomes one line with its title; an empty list prints nothing.
     */
    override fun onHistoryLoaded(list: List<ShopdetailData.HistoryBean>) = list.forEach { show(it.title) }

    /**
     * Stores the service for the bind button before showing its name, so a later click sends this
     * staff.
     */
    override fun onCustomerServiceLoaded(storeCustomerService: StoreCustomerService) {
        staff = storeCustomerService
        show(storeCustomerService.name)
    }

    override fun onCustomerServiceFail(msg: String?) = show(msg)
}
