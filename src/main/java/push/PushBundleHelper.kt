package push

import android.os.Bundle

/**
 * Marks the bundle of a page opened from a push with where the push came from.
 */
class PushBundleHelper {
    companion object {
        const val KEY_SOURCE = "source"

        fun putSource(bundle: Bundle, source: String) {
            bundle.putString(KEY_SOURCE, source)
        }
    }
}
