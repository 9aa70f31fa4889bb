/*
 * Finance views receive their presenter, of type T, through setPresenter.
 */
package com.ch999.finance.common;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
