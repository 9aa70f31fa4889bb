package com.scorpio.baselib.http.builder;

/** A GET request: the params go into the query. */
public class GetBuilder extends RequestBuilder {

    public GetBuilder() {
        super("GET");
    }
}
