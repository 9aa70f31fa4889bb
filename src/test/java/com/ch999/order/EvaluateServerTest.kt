package com.ch999.order

import android.app.Activity
import android.os.Looper
import com.scorpio.baselib.http.HttpHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Replies per path from a MockWebServer that the app's host setting points at, and a live screen. */
abstract class EvaluateServerTest {

    protected lateinit var server: MockWebServer
    protected lateinit var activity: Activity
    protected val replies = HashMap<String, String>()
    protected val requests = HashMap<String, RecordedRequest>()

    @Before
    fun startServer() {
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                synchronized(requests) { requests[path] = request }
                val body = replies[path] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(body)
            }
        }
        server.start()
        System.setProperty(HttpHelper.HOST_PROPERTY, server.url("/").toString())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stopServer() {
        System.clearProperty(HttpHelper.HOST_PROPERTY)
        server.shutdown()
    }

    protected fun request(path: String) = synchronized(requests) { requests[path] }!!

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
