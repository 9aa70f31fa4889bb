/*
 * Every registered list shares one scroll listener. It repeats a user's horizontal scroll on the
 * other lists and remembers the offset, so lists added later are aligned to it.
 */
package com.ch999.product.compare.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the horizontal lists of one compare view scrolled together.
 */
class ProductCompareScrollHelper {

    private val recyclerViews = mutableListOf<RecyclerView>()
    private var offset = 0
    private var syncing = false

    private val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // scrollBy on the other lists calls this listener again; syncing stops that echo, and
            // dx 0 skips passes with no sideways movement.
            if (syncing || dx == 0) return
            syncing = true
            offset = recyclerView.computeHorizontalScrollOffset()
            recyclerViews.filter { it !== recyclerView }.forEach { it.scrollBy(dx, 0) }
            syncing = false
        }
    }

    fun addRecyclerView(recyclerView: RecyclerView) {
        if (recyclerViews.contains(recyclerView)) return
        recyclerViews.add(recyclerView)
        recyclerView.addOnScrollListener(listener)
        // Posted so the list has laid out first; for example, offset 300 and a new list at 0
        // scroll it by 300.
        recyclerView.post { recyclerView.scrollBy(offset - recyclerView.computeHorizontalScrollOffset(), 0) }
    }

    fun attachRecyclerView(recyclerView: RecyclerView) = addRecyclerView(recyclerView)
}
