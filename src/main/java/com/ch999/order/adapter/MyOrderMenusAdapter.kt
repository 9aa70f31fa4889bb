/*
 * Binds each order menu entry to a tile showing its image and title. A tap logs a statistics event
 * tagged with the business given to the constructor, then navigates to the entry's link.
 */
package com.ch999.order.adapter

import com.ch999.commonUI.DensityUtils
import com.ch999.jiujibase.util.ScreenUtils
import com.ch999.lib.statistics.Statistics
import com.ch999.order.R
import com.ch999.order.databinding.ItemOrderListOtherOrderBinding
import com.ch999.order.model.bean.NewMyOrderData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Routers.Navigator
import com.scorpio.mylib.utils.ImageLoader

class MyOrderMenusAdapter(private val business: String?)
    : BaseQuickAdapter<NewMyOrderData.MenusBean, BaseViewHolder>(R.layout.item_order_list_other_order) {
    override fun convert(helper: BaseViewHolder, item: NewMyOrderData.MenusBean) {
        item.run {
            // The view binding is rebuilt from the item view on every bind rather than kept in the
            // holder.
            with(helper.let {
                ItemOrderListOtherOrderBinding.bind(helper.itemView)
            }) {
                ImageLoader.loadImage(imagePath, image, R.mipmap.default_log)
                // Inside with, a bare title resolves to the binding's TextView, so this@run
                // reaches the menu item.
                title.text = this@run.title
                root.setOnClickListener {
                    Statistics.onEvent("orderListOrderTypeClick", this@run.title, "订单列表页订单类型点击",
                        params = linkedMapOf("from" to business))
                    Navigator.Builder().setUrl(this@run.link).setContext(context).go()
                }
                // Three tiles share the screen width minus 20dp; e.g. a 1080px screen at density 3
                // gives (1080 − 60) / 3 = 340px.
                root.layoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20f)) / 3
            }
        }
    }

}
