package com.scorpio.mylib.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers to send with a request, in the order they were added.
 */
public class RequestParams {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
