package callback;

import com.scorpio.baselib.http.callback.JsonCallback;

/**
 * A home callback that the floor repository hands results to: onSucc(data, extra, msg, id) and onError.
 */
public abstract class HttpCallback<T> extends JsonCallback<T> {

    public HttpCallback(com.scorpio.baselib.http.callback.HttpCallback<?> serializer) {
        super(serializer);
    }
}
