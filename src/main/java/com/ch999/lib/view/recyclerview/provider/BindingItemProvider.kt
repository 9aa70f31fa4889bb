/*
 * Lets a multi-type list provider work through a ViewBinding instead of a layout id.
 * onCreateViewHolder builds the binding and keeps it as the item view's tag.
 * convert(BaseViewHolder, item) then reads the binding back, casts the item to itemDataClass and
 * calls bind. The create methods call each other in a ring, and so do the bind methods. A subclass
 * must therefore override at least one method in each ring, or the calls recurse until the stack
 * overflows.
 */
package com.ch999.lib.view.recyclerview.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Item provider that binds items of [itemDataClass] through a ViewBinding. Subclasses override one
 * of each pair of names their callers use (createBinding/onCreateBinding/createViewBinding,
 * bind/onBindItem/bindData/convert); the others reach it.
 */
abstract class BindingItemProvider<VB : ViewBinding, T>(override val itemViewType: Int) :
    BaseItemProvider<MultiItemEntity>() {

    /**
     * The layout comes from the binding built in onCreateViewHolder, so 0 only fills this member.
     */
    override val layoutId: Int get() = 0

    /**
     * convert uses this class to cast every item, so an item of another class throws
     * ClassCastException there.
     */
    abstract val itemDataClass: Class<T>

    /**
     * Ring of three: createBinding calls onCreateBinding, which calls createViewBinding, which
     * calls createBinding again. Overriding any one of them ends the loop.
     */
    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB = onCreateBinding(inflater, parent)
    open fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup): VB = createViewBinding(inflater, parent)
    open fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB = createBinding(inflater, parent)

    /**
     * Ring of four: bind, onBindItem, bindData, convert(VB, T) and back to bind. Overriding one of
     * them ends the loop.
     */
    open fun bind(binding: VB, item: T): Unit = onBindItem(binding, item)
    open fun onBindItem(binding: VB, item: T): Unit = bindData(binding, item)
    open fun bindData(binding: VB, item: T): Unit = convert(binding, item)
    open fun convert(binding: VB, item: T): Unit = bind(binding, item)

    /**
     * Runs once for each new view holder, before any bind, so it suits one-time setup of the
     * binding's views.
     */
    open fun onViewBindingCreated(binding: VB) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = createBinding(LayoutInflater.from(parent.context), parent)
        onViewBindingCreated(binding)
        // The binding travels on itemView.tag. Anything else that overwrites that tag makes
        // convert's cast fail.
        return BaseViewHolder(binding.root).also { it.itemView.tag = binding }
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // itemDataClass.cast checks the item's runtime class. The unchecked as T only satisfies
        // the generic type.
        bind(helper.itemView.tag as VB, itemDataClass.cast(item) as T)
    }
}

/**
 * This alias and the next name the same class, so all three names share one implementation.
 */
typealias BaseBindingItemProvider<VB, T> = BindingItemProvider<VB, T>

typealias ViewBindingItemProvider<VB, T> = BindingItemProvider<VB, T>
