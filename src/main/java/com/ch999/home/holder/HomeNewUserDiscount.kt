/*
 * Shows the new-user discount floor only when its first product allows a first-order display,
 * restoring wrap-content height and letting FloorStyle20Holder render it; otherwise the item keeps
 * its view but collapses to zero height.
 */
package com.ch999.home.holder

import android.view.View
import android.view.ViewGroup
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean

class HomeNewUserDiscount (itemView: View) : FloorStyle20Holder(itemView){
    override fun bindData(bean: HomeStyleBean?) {
        val list: List<CommonProductBean>? = bean?.`object` as List<CommonProductBean>?
        val layoutParams = itemView.layoutParams
        if (list?.isNotEmpty() == true && list[0].canShowFirstOrder){
            // 有值就正常显示
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams
            super.bindData(bean)
        } else {
            // 没值就给全0
            layoutParams.height = 0
            itemView.layoutParams = layoutParams
        }
    }
}
