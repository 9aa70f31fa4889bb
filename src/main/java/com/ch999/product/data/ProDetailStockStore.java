package com.ch999.product.data;

/**
 * Staff mode: one store's stock; no caller reads its fields.
 */
public class ProDetailStockStore {
}
