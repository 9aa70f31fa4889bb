/*
 * Collects a URL, params and an optional JSON body in Builder, then sends the request through
 * HttpHelper, and Gson parses the reply into the target type. request and requestOf build a
 * Request typed by a class. The Type overload builds a TypeRequest, which can target a generic
 * type such as a list.
 */
package com.ch999.lib.jiujihttp

import androidx.lifecycle.MutableLiveData
import com.ch999.jiujibase.util.JsonResponseCallback
import com.google.gson.Gson
import com.scorpio.baselib.http.HttpHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * Requests whose reply, checked by the app's reply rules, comes back as a [Result]: through a suspend
 * execute() or into a LiveData. A request with a JSON body is posted, any other is a GET with its params.
 */
object JiujiHttp {

    fun <T> request(clazz: Class<T>, url: String) = Request<T>(clazz, url)

    fun <T> requestOf(clazz: Class<T>, url: String) = Request<T>(clazz, url)

    fun request(url: String, type: Type) = TypeRequest(type, url)

    /**
     * The self-bounded type parameter lets each chained setter return the concrete subclass, so
     * Request and TypeRequest keep their execute methods after url or param.
     */
    abstract class Builder<B : Builder<B>>(protected val type: Type, protected var url: String) {
        // Insertion order is kept, and setting the same key twice keeps the last value.
        private val params = LinkedHashMap<String, Any?>()
        private var body: Any? = null

        @Suppress("UNCHECKED_CAST")
        private fun self() = this as B

        fun url(url: String) = self().also { this.url = url }

        fun param(key: String, value: Any?) = self().also { params[key] = value }

        fun addParam(key: String, value: Any?) = param(key, value)

        fun addParams(map: Map<String, Any?>?) = self().also { map?.let { params.putAll(it) } }

        fun jsonBody(body: Any?) = self().also { this.body = body }

        protected fun <R> send(onResult: (Result<R>) -> Unit) {
            val builder = if (body != null) HttpHelper().postJson().jsonBody(body) else HttpHelper().get()
            builder.url(url).params(params).build().execute(object : JsonResponseCallback<String>(null) {
                override fun onSucc(result: String, extra: String?, msg: String?, id: Int) {
                    // A reply that Gson cannot parse into type becomes a failed Result instead of
                    // throwing out of the callback.
                    onResult(runCatching { Gson().fromJson<R>(result, type) })
                }

                override fun onError(call: Call?, e: Exception, id: Int) {
                    onResult(Result.failure(e))
                }
            })
        }
    }

    class TypeRequest(type: Type, url: String) : Builder<TypeRequest>(type, url) {
        suspend fun <R> execute(): Result<R> = suspendCancellableCoroutine { c -> send<R> { c.resume(it) } }
    }

    class Request<T>(type: Class<T>, url: String) : Builder<Request<T>>(type, url) {
        suspend fun execute(): Result<T> = suspendCancellableCoroutine { c -> send<T> { c.resume(it) } }

        fun into(liveData: MutableLiveData<Result<T>>) = send<T> { liveData.value = it }
    }
}
