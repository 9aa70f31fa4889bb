package com.ch999.product.data;

/**
 * Staff mode: one gift's stock.
 */
public class ProDetailGiftStock {
    public String name;
    public int count;
}
