/*
 * Renders a style-20 floor as its title plus one plain text row per product, built anew on each
 * bind; tapping a row routes to that product's link.
 */
package com.ch999.home.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.home.R
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.jiujibase.util.RouterNavigator

/**
 * Style-20 floor: its title and one line per product; a product opens its link.
 */
open class FloorStyle20Holder(itemView: View) : BaseHolder<HomeStyleBean>(itemView) {
    private lateinit var tvTitle: TextView
    private lateinit var layoutProducts: LinearLayout

    override fun initViews(itemView: View?) {
        // Throws on a null view. initViews must run before bindData, or the lateinit fields are
        // unset.
        tvTitle = itemView!!.findViewById(R.id.tv_floor_title)
        layoutProducts = itemView.findViewById(R.id.layout_floor_products)
    }

    override fun bindData(bean: HomeStyleBean?) {
        tvTitle.text = bean?.title
        // Cleared first so a recycled holder drops the previous floor's rows. Only list entries
        // that are CommonProductBean get rows; any other object gives none.
        layoutProducts.removeAllViews()
        (bean?.`object` as? List<*>)?.filterIsInstance<CommonProductBean>()?.forEach { product ->
            val tv = TextView(itemView.context)
            tv.text = product.title
            tv.setOnClickListener { RouterNavigator.routeTo(it.context, product.link) }
            layoutProducts.addView(tv)
        }
    }
}
