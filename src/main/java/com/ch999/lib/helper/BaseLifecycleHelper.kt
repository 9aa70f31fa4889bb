package com.ch999.lib.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A helper that follows its owner's lifecycle; it registers itself when created.
 */
open class BaseLifecycleHelper(lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }
}
