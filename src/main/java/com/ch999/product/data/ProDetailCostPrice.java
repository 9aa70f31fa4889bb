package com.ch999.product.data;

/**
 * Staff mode: the cost price in the store.
 */
public class ProDetailCostPrice {
    public String costPrice;
}
