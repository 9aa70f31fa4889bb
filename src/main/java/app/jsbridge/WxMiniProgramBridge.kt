package app.jsbridge

import android.content.Context
import android.net.Uri
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.util.AppSessionHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.WxConfig

object WxMiniProgramBridge {
    /**
     * Handles the "jsBridge/openWxMiniProgram" call from a web page.
     * Returns false when the url is not that call, true once it has been handled.
     */
    @JvmStatic
    fun openMiniProgram(context: Context, url: String): Boolean {
        // Plain substring test: the marker anywhere in the url, query included, matches.
        if (!url.contains("jsBridge/openWxMiniProgram")) return false
        if (AppSessionHelper.isWeChatInstalled(context)) {
            val uri = Uri.parse(url)
            val api =
                WXAPIFactory.createWXAPI(context, WxConfig.appId)
            val miniReq = WXLaunchMiniProgram.Req()
            miniReq.userName = uri.getQueryParameter("userName") ?: "MINI_PROGRAM_USERNAME_PLACEHOLDER"
            miniReq.path = uri.getQueryParameter("path") ?: ""
            // A missing or non-numeric miniprogramType falls back to 0.
            miniReq.miniprogramType =
                uri.getQueryParameter("miniprogramType")?.toIntOrNull() ?: 0
            api.sendReq(miniReq)
        } else ToastUtil.showToast(context, "请安装微信")
        // True even without WeChat, so the caller treats the url as consumed once the toast shows.
        return true
    }
}
