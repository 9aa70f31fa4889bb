/*
 * Kotlin entry points that hand off directly to ImageLoader's Glide calls.
 */
package com.scorpio.mylib.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes

fun loadImage(url: String?, view: ImageView) {
    ImageLoader.loadImage(url, view)
}

/**
 * Without this rename, the extension would compile to the same JVM signature as loadImage(String,
 * ImageView) above.
 */
@JvmName("loadImageInto")
fun String?.loadImage(view: ImageView) {
    ImageLoader.loadImage(this, view)
}

fun loadImageWithPlaceholder(url: String?, view: ImageView, @DrawableRes placeholder: Int) {
    ImageLoader.loadImage(url, view, placeholder)
}
