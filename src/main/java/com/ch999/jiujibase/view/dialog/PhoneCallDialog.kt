/*
 * Builds an AlertDialog that lists the given numbers and starts the dialler with the one tapped.
 */
package com.ch999.jiujibase.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Lists a store's phone numbers; tapping one opens the dialler with it.
 */
class PhoneCallDialog(private val context: Context) {

    fun showPhones(vararg phones: String?) {
        // Null and empty entries are dropped, so which indexes the filtered array; for example,
        // (null, "1", "") keeps only "1".
        val numbers = phones.filterNot { it.isNullOrEmpty() }.map { it!! }.toTypedArray()
        if (numbers.isEmpty()) return
        AlertDialog.Builder(context)
            .setItems(numbers) { _, which ->
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numbers[which])))
            }
            .show()
    }
}
