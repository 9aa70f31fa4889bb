/*
 * Delivers geocode and regeocode search results to a listener, each through its own callback.
 */
package com.ch999.lib.map.core.interfaces

import com.ch999.lib.map.core.data.GeocodeResult
import com.ch999.lib.map.core.data.RegeocodeResult

interface GeocodeListener {
    fun onRegeocodeSearched(result: RegeocodeResult)
    fun onGeocodeSearched(result: GeocodeResult)
}
