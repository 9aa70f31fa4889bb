/*
 * Validates a raw HTTP response body by parsing it as JSON and reading the server's status field.
 * The whole JSON is stored with setExtraData first, and the status with setRequestCode inside
 * whichever branch applies. Depending on whether "code", "state" or "stats" is present, the full
 * response (not only its data field) goes on through setValidateData, or a message is returned. A
 * body with none of these keys is passed on unchanged. Unlike the Activity variant, it does not
 * check whether the page is still alive.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scorpio.baselib.http.callback.JsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.DebugLog;

import router.RouterPaths;

/**
 * 带Context的Jsoncallback类，主要用于数据验证时使用Dialog，安全认证等情况
 *
 * @param <T>
 */
public abstract class ContextJsonCallback<T> extends JsonCallback<T> {

    /**
     * Used for routing on codes 1003 and 1000 and for the dialog on 1004; it may be null, and then
     * the login routing and the dialog are skipped.
     */
    private Context context;

    public ContextJsonCallback(Context context, HttpCallback jsonGenericsSerializator) {
        super(jsonGenericsSerializator);
        this.context = context;
    }

    @Override
    public String validateReponse(String response, int id) throws Exception {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A parse failure is only printed, so a null result returns the parse-error message rather
        // than throwing.
        if (jsonObject == null) {
            DebugLog.error("Response is not json data->" + response);
            return "数据解析出错，请稍后再试";
        }

        setExtraData(jsonObject.toJSONString());
        // This is the default return value; each branch overwrites it with the server message
        // unless that branch validates data.
        String msg = "error_msg_validate_onSuccess";
        if (jsonObject.containsKey("code")) {
            int opRet = jsonObject.getIntValue("code");
            setRequestCode(opRet);
            String data = jsonObject.getString("data");
            // userMsg is preferred, and when it is empty msg is used instead, which may itself be
            // null.
            msg = TextUtils.isEmpty(jsonObject.getString("userMsg")) ? jsonObject.getString("msg") : jsonObject.getString("userMsg");

            switch (opRet) {
                case 1003:
                    new Router.Builder().setPath("safeVerify").setContext(context).navigate();
                    msg = "需要账号验证";
                    break;
                case 1000://重新验证
                    if(context != null) {
                        new Router.Builder().setPath(RouterPaths.LOGIN).setContext(context).navigate();
                    }
                    msg = "鉴权失败，需要重新登录";
                    break;
                case 1004:
                        if(context != null && jsonObject.containsKey("dialog")){
                            AlertDialogHelper.showDialog(context, jsonObject.getString("dialog"));
                        }
                        msg = "error_msg_validate_onTruncated";
                    break;
                // Codes 0, 5000, 2001 and 2000 all count as success and pass the entire body, not
                // just "data", to setValidateData.
                case 0:
                case 5000:
                case 2001:
                case 2000:
                    setValidateData(response);
                    msg = "error_msg_validate_onSuccess";
                    break;
                // Any other code returns the server message chosen above.
                default:
                    break;
            }
        } else if (jsonObject.containsKey("state")) {
            int opRet = jsonObject.getIntValue("state");
            setRequestCode(opRet);
            String data = jsonObject.getString("data");
            msg = jsonObject.getString("msg");

            switch (opRet) {
                // For state 1 with an empty "data" field, the msg text is what gets validated;
                // otherwise the whole body is. For example, {"state":1,"msg":"ok"} validates "ok".
                case 1:
                    if (TextUtils.isEmpty(data)) {
                        setValidateData(msg);
                    } else {
                        setValidateData(response);
                    }
                    msg = "error_msg_validate_onSuccess";
                    break;

                default:
                    break;
            }
        } else if (jsonObject.containsKey("stats")) {
            int opRet = jsonObject.getIntValue("stats");
            setRequestCode(opRet);
            String data = jsonObject.getString("data");
            msg = jsonObject.getString("msg");

            switch (opRet) {
                case 1:
                    // Stats 1 counts as success only when "data" is non-empty; otherwise msg is
                    // returned even for 1.
                    if (!TextUtils.isEmpty(data)) {
                        setValidateData(response);
                        msg = "error_msg_validate_onSuccess";
                    }
                    break;

                default:
                    break;
            }

        } else {
            // Without any known status field, the raw body is passed on and the success marker is
            // returned.
            setValidateData(response);
        }

        return msg;
    }
}
