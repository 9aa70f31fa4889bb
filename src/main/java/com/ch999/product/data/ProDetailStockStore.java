package com.ch999.product.data;

/**
 * Staff mode: one store's stock.
 */
public class ProDetailStockStore {
    public String areaId;
    public String area;
    public int count;
}
