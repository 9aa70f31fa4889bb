/*
 * Collects a request's parts in package-visible fields that RequestCall reads; every setter
 * returns this, and the alias methods all end in addParam, header, content or addFile. Nothing is
 * checked or sent until RequestCall.execute, and that call keeps this builder itself, not a copy,
 * so later changes still reach it.
 */
package com.scorpio.baselib.http.builder;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a request. GET puts the params into the query; a form POST sends them as a form; a JSON POST
 * sends the body given to content/json/jsonString/body/jsonBody, or the params as one JSON object.
 */
public class RequestBuilder {

    /**
     * Only "GET" is told apart in RequestCall; any other value is sent as POST.
     */
    final String method;
    /**
     * Makes a POST send its params as a form; set by PostFormBuilder and addFile, and outweighed
     * by files, which give a multipart body.
     */
    boolean form;
    String url;
    /**
     * Marks the request for HttpHelper.cancelTag; when it is a Context, RequestCall also uses its
     * cache dir to keep GET replies.
     */
    Object tag;
    /**
     * Null means a JSON POST sends the params as one JSON object; when set, it is the body and the
     * params move into the URL query.
     */
    String content;
    /**
     * Keeps insertion order; re-adding a key replaces its value but keeps its first position.
     */
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, Object[]> files = new LinkedHashMap<>();

    public RequestBuilder(String method) {
        this.method = method;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder bindContext(Context context) {
        return tag(context);
    }

    public RequestBuilder addParam(String key, Object value) {
        // Null becomes "" and other values their String.valueOf text, e.g. 5 gives "5" and true
        // gives "true".
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public RequestBuilder param(String key, Object value) {
        return addParam(key, value);
    }

    public RequestBuilder paramInt(String key, int value) {
        return addParam(key, value);
    }

    public RequestBuilder intParam(String key, int value) {
        return addParam(key, value);
    }

    public RequestBuilder booleanParam(String key, boolean value) {
        return addParam(key, value);
    }

    public RequestBuilder addIntParam(String key, int value) {
        return addParam(key, value);
    }

    public RequestBuilder addIntParams(String key, int value) {
        return addParam(key, value);
    }

    public RequestBuilder paramBoolean(String key, boolean value) {
        return addParam(key, value);
    }

    public RequestBuilder addBoolParam(String key, boolean value) {
        return addParam(key, value);
    }

    public RequestBuilder addBooleanParam(String key, boolean value) {
        return addParam(key, value);
    }

    public RequestBuilder addParams(String key, Object value) {
        return addParam(key, value);
    }

    public RequestBuilder addParams(Map<String, ?> map) {
        return params(map);
    }

    public RequestBuilder params(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /** Whether the reply may be served from a cache; no cache is kept, so every request goes out. */
    public RequestBuilder setOption(boolean useCache) {
        return this;
    }

    public RequestBuilder header(String key, String value) {
        headers.put(key, value == null ? "" : value);
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        return header(key, value);
    }

    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestBuilder jsonString(String json) {
        return content(json);
    }

    public RequestBuilder json(Object body) {
        // A String is taken as JSON text as it is; any other object is serialized by fastjson.
        return content(body instanceof String ? (String) body : JSON.toJSONString(body));
    }

    public RequestBuilder body(Object body) {
        return json(body);
    }

    public RequestBuilder jsonParams(Object body) {
        return json(body);
    }

    public RequestBuilder jsonBody(Object body) {
        return json(body);
    }

    public RequestBuilder contentBean(Object body) {
        return json(body);
    }

    public RequestBuilder addFile(String name, String fileName, File file) {
        // Keyed by part name, so a second file with the same name replaces the first.
        files.put(name, new Object[]{fileName, file});
        form = true;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
