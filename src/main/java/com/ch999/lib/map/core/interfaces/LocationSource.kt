/*
 * Location provider contract: activate takes a nullable listener that is passed Android Location
 * values, which may themselves be null.
 */
package com.ch999.lib.map.core.interfaces

import android.location.Location

interface LocationSource {
    fun activate(listener: OnLocationChangedListener?)
    fun deactivate()

    interface OnLocationChangedListener {
        fun onLocationChanged(location: Location?)
    }
}
