/*
 * Receives an untyped result on success, or an error text on failure.
 */
package com.ch999.baseres;

public interface ResultCallback {
    void onSucc(Object result);

    void onFail(String error);
}
