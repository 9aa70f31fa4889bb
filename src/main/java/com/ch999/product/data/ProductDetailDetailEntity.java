package com.ch999.product.data;

/**
 * The product introduction; no caller reads its fields.
 */
public class ProductDetailDetailEntity {
}
