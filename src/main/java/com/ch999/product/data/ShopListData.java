package com.ch999.product.data;

/**
 * The store list of the stock dialog; no caller reads its fields.
 */
public class ShopListData {
}
