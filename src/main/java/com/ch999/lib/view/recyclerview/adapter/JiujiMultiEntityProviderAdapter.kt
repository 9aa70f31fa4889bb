/*
 * Takes each row's view type from the item itself, so the provider registered under that type
 * binds the row.
 */
package com.ch999.lib.view.recyclerview.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Multi-type adapter whose items name their own view type.
 */
open class JiujiMultiEntityProviderAdapter : BaseProviderMultiAdapter<MultiItemEntity>() {

    /**
     * A position outside the list throws from the list index.
     */
    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int = data[position].itemType
}

open class JiujiSafeMultiEntityProviderAdapter : JiujiMultiEntityProviderAdapter()
