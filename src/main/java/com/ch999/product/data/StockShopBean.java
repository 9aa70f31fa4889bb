package com.ch999.product.data;

/**
 * A search screen bean; no caller reads its fields.
 */
public class StockShopBean {
}
