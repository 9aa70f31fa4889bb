/*
 * Checks the fine location permission and reports the result through a callback at once, without
 * prompting.
 */
package com.ch999.jiujibase.helper

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object LocationPermissionHelper {

    enum class Status { GRANTED, NOT_GRANTED, NOT_ENABLE_OK, NOT_GRANTED_OK }

    /** Reports (hasPermission, userHasAlreadyTurnedDown, status) for the location permission. */
    @JvmStatic
    fun request(fragment: Fragment, scene: String, showDialog: Boolean,
                callback: (Boolean, Boolean, Status) -> Unit) {
        val granted = ContextCompat.checkSelfPermission(fragment.requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Called once and synchronously; the second argument is always false and the status is
        // only GRANTED or NOT_GRANTED here.
        callback(granted, false, if (granted) Status.GRANTED else Status.NOT_GRANTED)
    }
}
