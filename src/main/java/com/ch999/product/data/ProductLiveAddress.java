package com.ch999.product.data;

/**
 * The product's live-stream address; no caller reads its fields.
 */
public class ProductLiveAddress {
}
