package com.scorpio.baselib.http.builder;

/** A POST whose params go as a form (multipart when a file is added). */
public class PostFormBuilder extends RequestBuilder {

    public PostFormBuilder() {
        super("POST");
        form = true;
    }
}
