package com.ch999.lib.common.extension

import android.os.Bundle
import androidx.fragment.app.Fragment

const val KEY_KEYWORD = "keyword"

/**
 * Hands the keyword to the fragment in its arguments, under [KEY_KEYWORD].
 */
fun <T : Fragment> withKeyword(fragment: T, keyword: String): T {
    fragment.arguments = (fragment.arguments ?: Bundle()).apply {
        putString(KEY_KEYWORD, keyword)
    }
    return fragment
}
