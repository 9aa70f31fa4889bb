/*
 * Binds sales service entries into a quick-adapter list that is used both inline and inside a
 * dialog. Each row shows a title, shows a description only in dialog mode, shows an arrow only
 * when a jump link exists, and sends a tap on the row to the router.
 */
package com.ch999.product.adapter

import android.view.View

import com.ch999.jiujibase.util.RouterNavigator
import com.ch999.jiujibase.util.setClickListener
import com.ch999.product.R
import com.ch999.product.data.DetailStaticEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SalesServiceAdapter(
    layoutResId: Int,
    data: MutableList<DetailStaticEntity.ServiceContentBean>,
    private val isDialogAdapter: Boolean = false
) : BaseQuickAdapter<DetailStaticEntity.ServiceContentBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: DetailStaticEntity.ServiceContentBean) {
        holder.apply {
            setText(R.id.tv_service_title, item.title)

            // Description text is set only for the dialog layout.
            if (isDialogAdapter) setText(R.id.tv_service_content, item.description)

            setGone(R.id.link_arrow_iv, item.jumpLinks.isNullOrEmpty())

            // The click is attached even when the arrow is hidden, so rows without a link still
            // call the router.
            itemView.setClickListener { openServiceLink(item, it) }
        }
    }

    private fun openServiceLink(item: DetailStaticEntity.ServiceContentBean, view: View) {
        // Uses the adapter's context rather than the clicked view's context.
        RouterNavigator.routeTo(context, item.jumpLinks)
    }
}
