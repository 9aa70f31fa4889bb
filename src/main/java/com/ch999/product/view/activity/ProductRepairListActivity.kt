package com.ch999.product.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * The repair points list. Only its map navigation is called in the tree.
 */
class ProductRepairListActivity : AppCompatActivity() {

    companion object {
        /**
         * Opens map navigation to a point; realPosition is "lat,lng", position the address shown,
         * backText the label for coming back.
         */
        @JvmStatic
        fun startMapNavigation(name: String?, realPosition: String?, position: String?, backText: String, context: Context) {
            val target = if (realPosition.isNullOrEmpty()) "0,0?q=" + Uri.encode(position ?: "")
            else realPosition + "?q=" + Uri.encode(realPosition + "(" + (name ?: "") + ")")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$target")).putExtra("backText", backText)
            context.startActivity(intent)
        }
    }
}
