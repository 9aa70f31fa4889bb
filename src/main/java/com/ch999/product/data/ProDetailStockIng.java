package com.ch999.product.data;

/**
 * Staff mode: one transfer under way: from where, how many, its state.
 */
public class ProDetailStockIng {
    public String area;
    public int count;
    public String status;
}
