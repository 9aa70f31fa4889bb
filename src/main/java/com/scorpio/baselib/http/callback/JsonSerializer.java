package com.scorpio.baselib.http.callback;

/**
 * The serializer that turns a payload into the declared type with fastjson.
 */
public class JsonSerializer extends HttpCallback<Object> {
}
