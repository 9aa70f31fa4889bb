/*
 * Declares listener callbacks that report messages, success, errors and completion of some
 * operation.
 */
package app.callback;

public interface ValueListener {
    /**
     * 提示消息
     */
    void onMessage(String message);

    /**
     * 成功
     */
    void onSuccess(Object object, Boolean isForReload);

    /**
     * 失败
     *
     * @param msg 失败原因
     */
    void onError(String msg);

    /**
     * Takes the same object and reload flag that onSuccess takes.
     */
    void onComplete(Object object, Boolean isForReload);
}
