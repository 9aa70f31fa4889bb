package com.ch999.product.common;

/**
 * A contract's view: the presenter registers itself with it.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
