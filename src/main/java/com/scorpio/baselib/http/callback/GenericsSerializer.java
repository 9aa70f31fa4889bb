package com.scorpio.baselib.http.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The serializer that turns a payload into the declared generic type with Gson.
 */
public class GenericsSerializer extends HttpCallback<Object> {

    @Override
    public Object serialize(String data, Type type) {
        if (type == String.class || type == Object.class) {
            return data;
        }
        return new Gson().fromJson(data, type);
    }
}
