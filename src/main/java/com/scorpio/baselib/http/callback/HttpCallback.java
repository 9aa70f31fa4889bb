package com.scorpio.baselib.http.callback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Call;

/**
 * The root of the reply callbacks, and the default serializer that callbacks take (new HttpCallback()).
 * <p>
 * A reply goes through validateReponse, which returns {@link #VALIDATE_SUCCESS} when the reply is good
 * (the payload is what it stored with setValidateData, else the whole reply), {@link #VALIDATE_TRUNCATED}
 * when it was handled and nothing more is to be done, or an error text for onError. The payload is then
 * turned into the type that the callback declares by its serializer and handed to onSucc.
 */
public class HttpCallback<T> {

    public static final String VALIDATE_SUCCESS = "error_msg_validate_onSuccess";
    public static final String VALIDATE_TRUNCATED = "error_msg_validate_onTruncated";

    private final HttpCallback<?> serializer;
    private String validateData;
    private String extraData;
    private String extraMsg;
    private int requestCode;

    public HttpCallback() {
        this.serializer = null;
    }

    public HttpCallback(HttpCallback<?> serializer) {
        this.serializer = serializer;
    }

    /** Serializer role: the payload as the given type; text stays text. */
    public Object serialize(String data, Type type) {
        if (type == String.class || type == Object.class || type == CharSequence.class) {
            return data;
        }
        return JSON.parseObject(data, type);
    }

    public String validateReponse(String response, int id) throws Exception {
        return VALIDATE_SUCCESS;
    }

    public void onError(Call call, Exception e, int id) {
    }

    /** Hands a validated payload on; subclasses call their typed onSucc. */
    protected void deliver(Object data, String extra, String msg, int id) {
    }

    /** Hands a cached payload on; subclasses call their onCache. */
    protected void deliverCache(Object data, String msg, int id) {
    }

    /** Runs a network reply through the checks; true when it was accepted as a success. */
    public boolean handleResponse(Call call, String response, int id) {
        try {
            Object data = check(response, id);
            if (data == null) {
                return false;
            }
            deliver(data, extraData, extraMsg, id);
            return true;
        } catch (Exception e) {
            onError(call, e, id);
            return false;
        }
    }

    public void handleCache(String response, int id) {
        try {
            Object data = check(response, id);
            if (data != null) {
                deliverCache(data, extraMsg, id);
            }
        } catch (Exception ignored) {
        }
    }

    private Object check(String response, int id) throws Exception {
        validateData = null;
        String result = validateReponse(response, id);
        if (VALIDATE_TRUNCATED.equals(result)) {
            return null;
        }
        if (!VALIDATE_SUCCESS.equals(result)) {
            throw new Exception(result);
        }
        String payload = validateData != null ? validateData : response;
        HttpCallback<?> s = serializer != null ? serializer : this;
        return s.serialize(payload, resultType());
    }

    /** The type argument that the concrete callback gives, String when it gives none. */
    Type resultType() {
        Class<?> c = getClass();
        while (c != null && c != HttpCallback.class) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) s).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
            c = c.getSuperclass();
        }
        return String.class;
    }

    public void setValidateData(String validateData) {
        this.validateData = validateData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
