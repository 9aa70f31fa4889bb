/*
 * Single callback through which location updates arrive as LocationBean values.
 */
package com.ch999.lib.map.core.interfaces

import com.ch999.lib.map.core.data.LocationBean

interface LocationCallback {
    fun onLocationUpdate(location: LocationBean)
}
