package com.ch999.baseres;

/**
 * A screen that is told the outcome of a request.
 */
public interface BaseView {
    void onFail(String msg);

    void onSucc(Object data);
}
