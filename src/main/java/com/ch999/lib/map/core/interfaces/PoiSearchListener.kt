/*
 * Single callback that receives the outcome of a point-of-interest search as a PoiResult.
 */
package com.ch999.lib.map.core.interfaces

import com.ch999.lib.map.core.data.PoiResult

interface PoiSearchListener {
    fun onPoiSearched(result: PoiResult)
}
