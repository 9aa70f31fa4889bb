package com.ch999.order.presenter.adapter;

/**
 * A view contract that receives either a result object or an error string.
 */
public interface SubmitOrderView {
    void succ(Object result);

    void fail(String error);
}
