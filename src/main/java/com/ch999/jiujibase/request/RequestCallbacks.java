package com.ch999.jiujibase.request;

public class RequestCallbacks {
    /**
     * Four separate result hooks, each delivering its payload as an untyped Object.
     */
    public interface ResultCallback {
        void onFirstResult(Object obj);

        void onSecondResult(Object obj);

        void onThirdResult(Object obj);

        void onFourthResult(Object obj);

        default void onCheckError(String msg) { onFirstResult(msg); }

        default void onCheckSuccess(Object data) { onSecondResult(data); }

        default void onCaptchaError(String msg) { onThirdResult(msg); }

        default void onCaptchaSuccess(Object data) { onFourthResult(data); }
    }
}
