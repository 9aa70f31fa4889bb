/*
 * Groups a nested callback interface that reports either a result or a failure message.
 */
package app.callback;

public class Callbacks {
    /**
     * 结果回调
     */
    public interface ResultCallback {
        void onResult(Object o, Boolean arg, int i);
        void onFail(String s);
    }

}
