package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson reading for the home beans' getBean/getList helpers: null or empty text gives null, or an empty list.
 */
class BeanParser {

    static <T> T bean(Object json, Class<T> cls) {
        if (json == null || json.toString().isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json.toString(), cls);
    }

    static <T> List<T> list(Object array, Class<T> cls) {
        if (array == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(array.toString(), TypeToken.getParameterized(List.class, cls).getType());
    }
}
