package com.ch999.product.data;

/**
 * Staff mode: one transfer under way; no caller reads its fields.
 */
public class ProDetailStockIng {
}
