/*
 * Shows up to two repair-option cards for a product: a maintenance station card and a brand
 * factory repair point card. setData fills mContentList with the station first and the brand
 * second, skipping either one when it is null or lacks its key text, then redraws the whole list.
 * getItemViewType maps each item's class to a layout, onCreateViewHolder inflates that layout and
 * records the holder, and onBindViewHolder hands the item to the matching bind method. The bind
 * methods wire clicks to routing, a phone dialog, map navigation and the itemClick callback.
 */
package com.ch999.product.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.data.fill
import com.ch999.jiujibase.util.RouterNavigator
import com.ch999.jiujibase.util.setClickListener
import com.ch999.jiujibase.view.dialog.PhoneCallDialog
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.databinding.ItemFactoryRepairPointsBinding
import com.ch999.product.databinding.ItemPeairMoreBinding
import com.ch999.product.view.activity.ProductRepairListActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.loadImage

import router.RouterPaths

class RepairPointAdapter(private val itemClick: (Any) -> Unit) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Created on the first phone tap from that view's context, then reused for every later tap.
     */
    private var storePhoneDialog: PhoneCallDialog? = null

    private val mContentList = mutableListOf<Any>()
    /**
     * Every holder created is appended here and none is removed, so recycled or discarded holders
     * stay in the list.
     */
    private var mVHolders = mutableListOf<BaseViewHolder>()

    /**
     * Looks up the holder currently at the given adapter position and throws
     * NoSuchElementException if none matches, for example before the list has been laid out.
     */
    fun getItemView(position: Int) = mVHolders.first { it.layoutPosition == position }.itemView

    fun setData(
        brandInfo: DetailNoCacheEntity.BrandServiceBoBean?,
        stationBean: DetailNoCacheEntity.MaintainStationBean?
    ) {
        // The order below fixes the positions: with both beans valid, the station is at 0 and the
        // brand at 1; with only the brand valid, the brand is at 0.
        mContentList.clear()

        stationBean?.let {
            if (!it.position.isNullOrEmpty())
                mContentList.add(it)
        }

        brandInfo?.let {
            if (!it.name.isNullOrEmpty())
                mContentList.add(it)
        }

        // Both the length and the order can change, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    fun getData() = mContentList

    override fun getItemCount() = mContentList.size

    // Station items use view type 0, everything else 1
    override fun getItemViewType(position: Int) =
        if (mContentList.getOrNull(position) is DetailNoCacheEntity.MaintainStationBean) 0 else 1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        mContentList.getOrNull(position)?.let { bean ->
            if (bean is DetailNoCacheEntity.BrandServiceBoBean) bindBrandItem(bean, holder)
            // Each item goes to at most one binder, picked by its class; an item of any other
            // class is left unbound.
            if (bean is DetailNoCacheEntity.MaintainStationBean) bindStationItem(bean, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (viewType == 0) R.layout.item_peair_more else R.layout.item_factory_repair_points,
                parent,
                false
            )
        ).also { mVHolders.add(it) }
    }

    private fun bindBrandItem(brandData: DetailNoCacheEntity.BrandServiceBoBean, holder: BaseViewHolder) {
        val binding = ItemFactoryRepairPointsBinding.bind(holder.itemView)
        binding.apply {
            tvName.text = brandData.name
            brandData.url.loadImage(ivImage)
            // The tag is blank whenever the brand name is empty.
            tvTag.text = if (brandData.name.isNullOrEmpty()) "" else "原厂维修点"
            root.setClickListener { openBrandMaintenanceLink(brandData, it) }
            tvMore.setClickListener { onBrandMoreClick(brandData, it) }
        }
    }

    private fun openBrandMaintenanceLink(brandData: DetailNoCacheEntity.BrandServiceBoBean, view: View) {
        RouterNavigator.routeTo(view.context, brandData.maintenanceLink)
    }

    private fun onBrandMoreClick(brandData: DetailNoCacheEntity.BrandServiceBoBean, view: View) {
        // The callback runs before routing, so it sees the tap even if the link does not open.
        itemClick(brandData)
        RouterNavigator.routeTo(view.context, brandData.moreStationLink)
    }

    private fun bindStationItem(stationData: DetailNoCacheEntity.MaintainStationBean, holder: BaseViewHolder) {
        val binding = ItemPeairMoreBinding.bind(holder.itemView)
        binding.apply {
            tvStationName.text = stationData.name
            tvPosition.text = stationData.position
            // The shared fill helper takes the station's business status and opening time together
            // with the call and opening-time views.
            fill(stationData.businessStatus, textCallPhone, tvOpenTime, stationData.openTime)
            // Builds a two-line label, a dark action line followed by the distance in a lighter
            // color; a null distance leaves the second line empty.
            SpanUtils.with(tvGoHere).append("到这去\n").setForegroundColor(ColorUtils.getColor(R.color.font_dark))
                .append(stationData.distance ?: "").setForegroundColor(ColorUtils.getColor(R.color.font_sub))
                .create()

            tvPhone.setClickListener { showStationPhoneDialog(stationData, it) }
            tvGoHere.setClickListener { onStationNavigate(stationData, it) }
            tvMoreLink.setClickListener { openStationMoreLink(stationData, it) }
            root.setClickListener { openStationDetail(stationData, it) }
        }
    }

    private fun showStationPhoneDialog(stationData: DetailNoCacheEntity.MaintainStationBean, view: View) {
        if (storePhoneDialog == null) storePhoneDialog = PhoneCallDialog(view.context)
        storePhoneDialog?.showPhones(stationData.phone, stationData.backupPhone)
    }

    private fun onStationNavigate(stationData: DetailNoCacheEntity.MaintainStationBean, view: View) {
        ProductRepairListActivity.startMapNavigation(
            stationData.name,
            stationData.realPosition,
            stationData.position,
            if (TextUtils.isEmpty(stationData.goHere)) "返回维修点" else "返回门店",
            view.context
        )
        // Unlike the brand "more" tap, the callback runs here only after navigation has been
        // started.
        itemClick(stationData)
    }

    private fun openStationMoreLink(stationData: DetailNoCacheEntity.MaintainStationBean, view: View) {
        RouterNavigator.routeTo(view.context, stationData.moreStationLink)
    }

    private fun openStationDetail(stationData: DetailNoCacheEntity.MaintainStationBean, view: View) {
        Bundle().apply {
            // The store detail page receives the id as a string, an empty parking title and the
            // station name.
            putString("shopId", stationData.id.toString())
            putString("parkingTitle", "")
            putString("shopName", stationData.name)
        }.let {
            com.scorpio.mylib.Routers.Router.Builder().setBundle(it).setPath(RouterPaths.STORE_DETAIL)
                .setContext(view.context).go()
        }
    }
}
