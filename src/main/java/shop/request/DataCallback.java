/*
 * A JsonResponseCallback subclass that only passes the context to its superclass.
 */
package shop.request;

import android.content.Context;

import com.ch999.jiujibase.util.JsonResponseCallback;

public abstract class DataCallback<T> extends JsonResponseCallback<T> {
    public DataCallback(Context context) {
        super(context);
    }
}
