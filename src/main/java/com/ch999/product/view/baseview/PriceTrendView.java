package com.ch999.product.view.baseview;

/**
 * Told the price trend of one entry, by its index.
 */
public interface PriceTrendView {
    void onSucc(int index, Object data);

    void onFail(int index, String error);
}
