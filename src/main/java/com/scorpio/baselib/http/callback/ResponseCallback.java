package com.scorpio.baselib.http.callback;

/**
 * A JsonCallback that does its own reply checks in validateReponse.
 */
public abstract class ResponseCallback<T> extends JsonCallback<T> {

    public ResponseCallback(HttpCallback<?> serializer) {
        super(serializer);
    }
}
