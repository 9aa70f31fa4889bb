/*
 * Reads ppid and qid from the starting intent and places a ProductDetailFragment built from them
 * in product_detail_container; a missing ppid becomes an empty string, while qid stays null.
 */
package com.ch999.product.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ch999.product.R

/**
 * The product detail screen (RouterPaths.PRODUCT_DETAIL, e.g. ...?ppid=123, qid the rush sale): hosts ProductDetailFragment.
 */
class ProductDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_activity_detail)
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, which replacing would discard.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.product_detail_container, ProductDetailFragment.newInstance(intent.getStringExtra(KEY_PPID) ?: "", intent.getStringExtra(KEY_QID)))
                .commitNow()
        }
    }

    companion object {
        const val KEY_PPID = "ppid"
        const val KEY_QID = "qid"
    }
}
