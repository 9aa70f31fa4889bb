package com.scorpio.baselib.http.callback;

/**
 * A callback that turns the payload into T with the serializer it is given and hands it on as an Object.
 */
public abstract class JsonCallback<T> extends HttpCallback<T> {

    public JsonCallback(HttpCallback<?> serializer) {
        super(serializer);
    }

    public abstract void onSucc(Object data, String extra, String msg, int id);

    public void onCache(Object data, int id) {
    }

    public void onCache(Object data, String msg, int id) {
    }

    @Override
    protected void deliver(Object data, String extra, String msg, int id) {
        onSucc(data, extra, msg, id);
    }

    @Override
    protected void deliverCache(Object data, String msg, int id) {
        onCache(data, id);
        onCache(data, msg, id);
    }
}
