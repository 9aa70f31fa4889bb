/*
 * Validates a raw HTTP response body before it reaches a typed callback. It first drops responses
 * whose owning Activity has gone, then parses the body as JSON with fastjson and picks out the
 * payload field. It then reads whichever status field the server used ("code", "stats", "status"
 * or "Status") to decide between passing data on through setValidateData and returning a message.
 * The whole JSON is stored with setExtraData before any status is read, and the status number with
 * setRequestCode inside each branch, so subclasses can read them however validation ends. Codes
 * 1000 and 1003 also navigate to the login or verification screen using the context given at
 * construction.
 */
package com.ch999.jiujibase.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.scorpio.baselib.http.callback.JsonCallback;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.DebugLog;
import com.scorpio.mylib.Tools.StringUtils;

import router.RouterPaths;

public abstract class ActivityJsonCallback<T> extends JsonCallback<T> {

    /**
     * Context used to check that the page is alive, to route to login or verification, and to show
     * dialogs; it may be null.
     */
    private Context context;

    public ActivityJsonCallback(Context context, HttpCallback jsonGenericsSerializator) {
        super(jsonGenericsSerializator);
        this.context = context;
    }

    @Override
    public String validateReponse(String response, int id) {
        // Only Activity contexts are checked, so an Application context or null skips the liveness
        // test and the response is processed normally.
        if(context instanceof Activity && !ActivityUtils.isActivityAlive(context)){
            return "请求数据的页面已关闭";
        }

        // Parse errors are swallowed so a non-JSON body falls through to the null check below and
        // returns the parse-error message instead of throwing.
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            DebugLog.error("Response is not json data->" + response);
            return "数据解析出错，请稍后再试";
        }

        setExtraData(jsonObject.toJSONString());
        // The payload comes from the first of "data", "result" or "Data" that is present, and an
        // empty value falls back to the whole JSON text. If none of these keys exists, response
        // stays the raw body.
        if (jsonObject.containsKey("data")) {
            response = jsonObject.getString("data");
            if(TextUtils.isEmpty(response)){
                response = jsonObject.toJSONString();
            }
        } else if(jsonObject.containsKey("result")){
            response = jsonObject.getString("result");
            if(TextUtils.isEmpty(response)){
                response = jsonObject.toJSONString();
            }
        } else if (jsonObject.containsKey("Data")) {
            response = jsonObject.getString("Data");
            if(TextUtils.isEmpty(response)){
                response = jsonObject.toJSONString();
            }
        }

        // Under the "code" convention, userMsg is preferred over msg for the extra message, and
        // any code not handled below returns that message, which may be empty.
        if (jsonObject.containsKey("code")) {
            String msg = "";
            int opRet = jsonObject.getIntValue("code");
            setRequestCode(opRet);
            if(StringUtils.isEmpty(jsonObject.getString("userMsg"))){
                if(StringUtils.isEmpty(jsonObject.getString("msg"))){
                    msg =  "";
                }else{
                    msg =  jsonObject.getString("msg");
                }
            }else{
                msg = jsonObject.getString("userMsg");
            }
            setExtraMsg(msg);
            // Example: {"code":0,"data":{"id":1}} stores {"id":1} as validated data and returns
            // the success marker, while {"code":5,"msg":"x"} returns "x".
            if(opRet == 0 && !TextUtils.isEmpty(response)){
                setValidateData(response);
                msg = "error_msg_validate_onSuccess";
            }else if (opRet == 1000) {
                DebugLog.debug("logout->接口返回错误码10000，退出登录");
                // The session is cleared first, and then the login route is opened with the same
                // context.
                AppSessionHelper.logout(context);
                new Router.Builder().setPath(RouterPaths.LOGIN).setContext(context).navigate();
                msg = "鉴别失败，需要重新登录";
            } else if (opRet == 1003) {
                new Router.Builder().setPath("safeVerify").setContext(context).navigate();
                msg = "需要账号验证";
            } else if (opRet == 1004) {
                // The dialog is shown only when a context exists and the body carries a "dialog"
                // field; the truncated marker is returned either way.
                if(context != null && jsonObject.containsKey("dialog")){
                    AlertDialogHelper.showDialog(context, jsonObject.getString("dialog"));
                }
                msg = "error_msg_validate_onTruncated";
            }
            return msg;
        } else if (jsonObject.containsKey("stats")) {
            int opRet = jsonObject.getIntValue("stats");
            setRequestCode(opRet);
            if(jsonObject.containsKey("result")){
                if(opRet == 1){
                    setValidateData(response);
                }else{
                    return jsonObject.getString("result");
                }
            }else {
                String msg = jsonObject.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    setExtraMsg(msg);
                } else {
                    // When there is no msg, the payload (or the whole JSON) becomes the message
                    // returned for codes other than 1.
                    msg = response;
                }
                switch (opRet) {
                    case 1:
                        if (TextUtils.isEmpty(response)) {
                            return msg;
                        } else {
                            setValidateData(response);
                        }
                        break;

                    default:
                        return msg;
                }
            }

        } else if (jsonObject.containsKey("status")) {
            // Only status 1 with a non-empty payload counts as success; any other value returns
            // msg, or the payload when msg is empty.
            int opRet = jsonObject.getIntValue("status");
            setRequestCode(opRet);
            String msg = jsonObject.getString("msg");
            if(!TextUtils.isEmpty(msg)){
                setExtraMsg(msg);
            }else{
                msg = response;
            }
            switch (opRet) {
                case 1:
                    if (TextUtils.isEmpty(response)) {
                        return msg;
                    } else {
                        setValidateData(response);
                    }
                    break;

                default:
                    return msg;
            }
        } else if (jsonObject.containsKey("Status")) {
            // The same rule applies to the capitalised "Status" field, with the message read from
            // "ErrorMsg".
            int opRet = jsonObject.getIntValue("Status");
            setRequestCode(opRet);
            String msg = jsonObject.getString("ErrorMsg");
            if(!TextUtils.isEmpty(msg)){
                setExtraMsg(msg);
            }else{
                msg = response;
            }
            switch (opRet) {
                case 1:
                    if (TextUtils.isEmpty(response)) {
                        return msg;
                    } else {
                        setValidateData(response);
                    }
                    break;

                default:
                    return msg;
            }

        } else if(jsonObject.containsKey("data")){
            // With no status field, a "data" key alone is enough to pass the payload on as
            // validated data.
            setValidateData(response);
        }
        // Reached after a status-1 success, or when no known status field exists; in the second
        // case, without a "data" key, setValidateData is never called.
        return "error_msg_validate_onSuccess";
    }
}
