/*
 * Validates a raw response string before it becomes typed data. A response is rejected if its
 * Activity context is no longer alive or it is not JSON. Otherwise the payload is picked from
 * "data", "result" or "Data", and the status comes from the first present key among "code",
 * "stats", "status" and "Status". The BaseCallback setters receive the whole JSON as extra data,
 * the status as requestCode, a message and the payload to validate. Every return is either a
 * message string or a fixed marker string. Under "code", the values 1000, 1003 and 1004 also log
 * out, route or show a dialog.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.scorpio.baselib.http.callback.BaseCallback
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.Tools.CommonTools
import com.scorpio.mylib.Tools.DebugLog
import router.RouterPaths

/**
 * The context may be null. Only an Activity context gets the liveness check, and the same context
 * is reused for logout, routing and dialogs.
 */
abstract class JsonResponseCallback<T>(private val context: Context?) : BaseCallback<T>() {
    override fun validateReponse(response: String, id: Int): String? {
        if (context is Activity) {
            // A closed Activity returns here, before parsing, so none of the setters run for that
            // response.
            if (!ActivityUtils.isActivityAlive(context)) {
                return "请求数据的页面已关闭"
            }
        }
        var json: JSONObject? = null
        try {
            json = JSON.parseObject(response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (json == null) {
            DebugLog.error("Response is not json data->$response")
            return "数据解析出错，请稍后再试"
        }
        // The full JSON is stored before any status check, so it is set even when the response is
        // later treated as a failure.
        setExtraData(json.toJSONString())
        // The payload defaults to the raw response. The first key present among data, result and
        // Data wins, and an empty value falls back to the whole JSON text, e.g.
        // {"code":0,"data":""} yields the full object as payload.
        var data: String? = response
        if (json.containsKey("data")) {
            data = json.getString("data")
            if (data.isNullOrEmpty()) {
                data = json.toJSONString()
            }
        } else if (json.containsKey("result")) {
            data = json.getString("result")
            if (data.isNullOrEmpty()) {
                data = json.toJSONString()
            }
        } else if (json.containsKey("Data")) {
            data = json.getString("Data")
            if (data.isNullOrEmpty()) {
                data = json.toJSONString()
            }
        }
        // Only the first status key present decides the outcome, so a response carrying both
        // "code" and "status" is judged by "code".
        if (json.containsKey("code")) {
            val code = json.getIntValue("code")
            requestCode = code
            // The message prefers userMsg, then msg, and is otherwise an empty string.
            val extraMsg = if (CommonTools.isEmpty(json.getString("userMsg")))
                if (CommonTools.isEmpty(json.getString("msg"))) "" else json.getString(
                    "msg"
                ) else json.getString("userMsg")
            setExtraMsg(extraMsg)
            if (code == 0 && !TextUtils.isEmpty(data)) {
                setValidateData(data)
            } else {
                // On failure the data to validate is the empty object "{}". For example,
                // {"code":5,"msg":"busy"} sets "{}" and, through the else branch, returns "busy".
                // Any unlisted code returns extraMsg, which may be empty.
                setValidateData("{}")
                when (code) {
                    1000 -> {
                        DebugLog.debug("logout->接口返回错误码10000，退出登录")
                        // Logout runs before navigating to the login path.
                        AppSessionHelper.logout(context)
                        Router.Builder().url(RouterPaths.LOGIN)
                            .context(context).navigate()
                        return "鉴别失败，需要重新登录"
                    }

                    1004 -> {
                        // The "dialog" text is shown only when a context exists, but the fixed
                        // marker string is returned either way.
                        if (context != null && json.containsKey("dialog")) {
                            AlertDialogHelper.showDialog(
                                context,
                                json.getString("dialog")
                            )
                        }
                        return "error_msg_validate_onTruncated"
                    }
                    1003 -> {
                        Router.Builder().url("safeVerify").context(context).navigate()
                        return "需要账号验证"
                    }
                    else -> return extraMsg
                }
            }
        } else if (json.containsKey("stats")) {
            // Under "stats", 1 means success. If "result" exists, a failure returns the result
            // text itself; otherwise msg is used, or the payload when msg is empty.
            val code = json.getIntValue("stats")
            requestCode = code
            if (json.containsKey("result")) {
                if (code == 1) {
                    setValidateData(data)
                } else {
                    return json.getString("result")
                }
            } else {
                var msg = json.getString("msg")
                if (!TextUtils.isEmpty(msg)) {
                    setExtraMsg(msg)
                } else {
                    msg = data
                }
                // Any code other than 1, or an empty payload, returns the message instead of
                // setting data.
                if (code != 1 || TextUtils.isEmpty(data)) {
                    return msg
                }
                setValidateData(data)
            }
        } else if (json.containsKey("status")) {
            // Example: {"status":0,"msg":"busy"} returns "busy", while {"status":1,"data":{"a":1}}
            // sets {"a":1} as the data to validate.
            val code = json.getIntValue("status")
            requestCode = code
            var msg = json.getString("msg")
            if (!TextUtils.isEmpty(msg)) {
                setExtraMsg(msg)
            } else {
                msg = data
            }
            if (code != 1 || TextUtils.isEmpty(data)) {
                return msg
            }
            setValidateData(data)
        } else if (json.containsKey("Status")) {
            val code = json.getIntValue("Status")
            requestCode = code
            // Unlike the lower-case branches, this one reads its message from ErrorMsg.
            var msg = json.getString("ErrorMsg")
            if (!TextUtils.isEmpty(msg)) {
                setExtraMsg(msg)
            } else {
                msg = data
            }
            if (code != 1 || TextUtils.isEmpty(data)) {
                return msg
            }
            setValidateData(data)
        } else if (json.containsKey("data")) {
            // Reached only when no status key exists, so the payload is accepted without any
            // status check.
            setValidateData(data)
        }
        // Reached after data was accepted, or when the JSON carries none of the recognised keys.
        return "error_msg_validate_onSuccess"
    }
}
