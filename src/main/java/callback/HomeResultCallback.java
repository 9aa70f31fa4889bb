package callback;

/**
 * The home presenter's callback for results the floor repository has already parsed.
 */
public abstract class HomeResultCallback<T> extends HttpCallback<T> {

    public HomeResultCallback(com.scorpio.baselib.http.callback.HttpCallback<?> serializer) {
        super(serializer);
    }
}
