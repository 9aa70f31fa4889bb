package com.ch999.product.adapter.holder.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ch999.product.data.ProDetailFloorBean

/**
 * A floor of the detail page bound from its ProDetailFloorBean.
 */
abstract class ProDetailBaseHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: ProDetailFloorBean)

    /** Shows or hides the whole floor. */
    fun setContentVisibility(visibility: Int) {
        binding.root.visibility = visibility
    }
}
