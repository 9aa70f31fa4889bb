/*
 * Declares a listener with error and success callbacks for a check step and a captcha step.
 */
package com.ch999.jiujibase.request;

public class RequestCallbacks {
    public interface ResultCallback {
        void onCheckError(Object obj);

        void onCheckSuccess(Object obj);

        void onCaptchaError(Object obj);

        void onCaptchaSuccess(Object obj);
    }
}
