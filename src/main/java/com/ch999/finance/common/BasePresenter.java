/*
 * Two lifecycle hooks, start and destroy, that finance presenters implement.
 */
package com.ch999.finance.common;

public interface BasePresenter {
    void start();

    void destroy();
}
