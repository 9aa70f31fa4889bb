package com.ch999.order.presenter.adapter;

/**
 * A result callback that receives either an object on success or an error string.
 */
public interface AdapterResultCallback {
    void isSucc(Object result);

    void isFail(String error);
}
