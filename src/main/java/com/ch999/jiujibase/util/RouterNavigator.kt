/*
 * Thin wrappers over Router.Builder that navigate by path, optionally with a Bundle or a request
 * code. Each route call does nothing when the path is null or empty. routeWithParams flattens an
 * object into Bundle entries via its Gson JSON form. openExternalLink picks between internal
 * routing and a confirmation dialog based on the link's host.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.StringUtils
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.R
import com.scorpio.mylib.Routers.Router
import org.json.JSONException
import org.json.JSONObject

object RouterNavigator {

    /**
     * The result variants take an Activity and pass it through .activity(), whereas the plain
     * variants pass a possibly null Context.
     */
    fun routeForResult(activity:Activity,path: String?,requestCode:Int) {
        if (!path.isNullOrEmpty()){
            Router.Builder().url(path)
                .requestCode(requestCode)
                .activity(activity)
                .navigate()
        }
    }

    fun routeWithBundleForResult(activity:Activity,path: String?,params: Bundle,requestCode:Int) {
        if (!path.isNullOrEmpty()){
            Router.Builder().url(path)
                .requestCode(requestCode)
                .bundle(params)
                .activity(activity)
                .navigate()
        }
    }

    fun routeTo(context: Context?, path: String?) {
        if (!path.isNullOrEmpty()){
            Router.Builder().url(path)
                .context(context)
                .navigate()
        }
    }

    fun routeWithBundle(context: Context?, path: String?,params: Bundle) {
        if (!path.isNullOrEmpty()){
            Router.Builder().url(path)
                .bundle(params)
                .context(context)
                .navigate()
        }
    }

    @Throws(JSONException::class)
    fun routeWithParams(context: Context?, path: String?,params:Any) {
        // Params are serialised with Gson and re-read with org.json, so only top-level fields
        // become Bundle keys.
        val json = JSONObject(GsonUtils.toJson(params))
        val keys: Iterator<String> = json.keys()
        val bundle: Bundle = Bundle()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.get(key)
            // Small integers become Int entries, and everything else is stored as its text. For
            // example, {"id":3,"price":9.5,"tags":["a"]} gives putInt("id",3),
            // putString("price","9.5") and putString("tags","[\"a\"]").
            if (value is kotlin.Int) {
                bundle.putInt(key, value)
            }else if (value is String) {
                bundle.putString(key, value)
            }else{
                bundle.putString(key, value.toString())
            }

        }
        // An object with no serialised fields navigates without a Bundle.
        if (bundle.isEmpty()){
            routeTo(context,path)
        }else{
            routeWithBundle(context,path,bundle)
        }
    }

    fun openExternalLink(context: Context, url: CharSequence) {
        if (url.length == 0) return
        var hasMatch = false
        // The host is lowercased before matching, and a URL without a host becomes an empty
        // string. With "example.com" in the list, "shop.example.com" matches, but "myexample.com"
        // does not because of the required dot.
        val host = Uri.parse(url.toString()).host.orEmpty().lowercase()
        // 命中列表的链接（域名为列表项或其子域名）直接走内部路由，其余弹窗确认后再打开
        for (str in StringUtils.getStringArray(R.array.block_external_link)) {
            if (host == str || host.endsWith(".$str")) {
                hasMatch = true
                break
            }
        }
        if (hasMatch) {
            routeTo(context,url.toString())
        } else {
            // On confirm, the URL opens via ACTION_VIEW if some activity can handle it, and
            // otherwise falls back to the internal router. Both buttons dismiss the dialog.
            ToastUtil.showConfirmDialog(
                context, "温馨提示",
                "该链接将跳转至外部页面，可能存在风险，请确认是否打开链接",
                "确定", "取消", false,
                { dialog: DialogInterface?, which: Int ->
                    val uri: Uri = Uri.parse(url.toString())
                    val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                    if (IntentUtils.isIntentAvailable(intent)) {
                        context.startActivity(intent)
                    } else {
                        routeTo(context,url.toString())
                    }
                    dialog?.dismiss()
                },
                { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
            )
        }
    }

}
