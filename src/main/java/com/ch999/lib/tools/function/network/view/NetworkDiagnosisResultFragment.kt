/*
 * Builds its view in code as a vertical LinearLayout and adds a status line. Then, inside the host
 * activity's loadWithLoading, it probes two URLs in turn, adds one line per URL and finally marks
 * the status done.
 */
package com.ch999.lib.tools.function.network.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ch999.jiujibase.R
import com.ch999.lib.tools.base.BaseUtilActivity
import com.scorpio.baselib.http.HttpHelper
import config.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 网络诊断结果: requests each of the app's hosts once and shows, per host, whether it answered,
 * its HTTP status and the time taken, or why it could not be reached (also as a toast), under the
 * screen's loading dialog.
 */
class NetworkDiagnosisResultFragment : Fragment() {

    private lateinit var results: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        results = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return results
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val status = TextView(requireContext()).apply { setText(R.string.tools_network_diagnosing) }
        results.addView(status)
        // The host must be a BaseUtilActivity; any other activity fails this cast.
        val tools = requireActivity() as BaseUtilActivity
        tools.loadWithLoading {
            // 网站 is the host root with a trailing slash and 接口 is ApiConfig.getBaseUrl(), probed
            // in that order.
            for ((name, url) in listOf("网站" to ApiConfig.getHost() + "/", "接口" to ApiConfig.getBaseUrl())) {
                // diagnose blocks, so it runs on Dispatchers.IO, and runCatching turns any network
                // exception into a failed Result rather than ending the loop.
                val result = tools.handleResult(withContext(Dispatchers.IO) { runCatching { diagnose(url) } })
                val line = name + "：" + result.getOrElse { "无法访问（" + it.javaClass.simpleName + ": " + it.message + "）" }
                results.addView(TextView(requireContext()).apply { text = line })
            }
            status.text = "诊断完成"
        }
    }

    private fun diagnose(url: String): String {
        val start = System.currentTimeMillis()
        // A HEAD request skips the body, and use closes the response. The time covers the whole
        // blocking call; for example, a reply 120 ms after start reads 耗时 120ms.
        return HttpHelper.getClient().newCall(Request.Builder().url(url).head().build()).execute().use {
            "可以访问，状态码 " + it.code + "，耗时 " + (System.currentTimeMillis() - start) + "ms"
        }
    }
}
