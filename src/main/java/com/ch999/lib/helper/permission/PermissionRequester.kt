package com.ch999.lib.helper.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for one runtime permission. Must be built before the activity starts (a property
 * initializer), as the result launcher is registered at construction.
 */
class PermissionRequester(
    private val activity: ComponentActivity,
    private val permission: String,
    private val onPermissionDenied: () -> Unit,
    private val onPermissionGranted: () -> Unit,
) {
    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) onPermissionGranted() else onPermissionDenied()
    }

    fun request() {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted()
        } else {
            launcher.launch(permission)
        }
    }
}
