package com.ch999.product.data;

/**
 * Staff mode: the whole-stock reply: stock in the store and in all stores.
 */
public class ProDetailWholeStock {
    public int count;
    public int total;
}
