package com.ch999.order

import android.app.Activity
import android.os.Looper
import com.ch999.jiujibase.ReplyServer
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Replies per path from a MockWebServer that the app's host setting points at, and a live screen. */
abstract class EvaluateServerTest {

    @get:Rule
    val stand = ReplyServer()
    protected val server get() = stand.server
    protected val replies get() = stand.replies
    protected lateinit var activity: Activity

    @Before
    fun openActivity() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    protected fun request(path: String) = stand.requests[path]!!

    /** Lets the replies of requests already sent arrive. */
    protected fun settle() {
        val end = System.currentTimeMillis() + 300
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    protected fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (value() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value()!!
    }
}
