/*
 * Typed callback: it passes each payload, already turned into the declared type by the serializer,
 * to onSucc, and cached payloads to onCache, which does nothing unless overridden.
 */
package com.scorpio.baselib.http.callback;

/**
 * A callback whose onSucc and onCache get the payload as T.
 */
public abstract class BaseCallback<T> extends HttpCallback<T> {

    public BaseCallback() {
    }

    /**
     * Payloads are then converted by this serializer's serialize instead of this callback's own.
     */
    public BaseCallback(HttpCallback<?> serializer) {
        super(serializer);
    }

    public abstract void onSucc(T result, String extra, String msg, int id);

    public void onCache(T result, int id) {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void deliver(Object data, String extra, String msg, int id) {
        onSucc((T) data, extra, msg, id);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void deliverCache(Object data, String msg, int id) {
        onCache((T) data, id);
    }
}
