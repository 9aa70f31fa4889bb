package com.ch999.product.data;

/**
 * The product introduction: its HTML content.
 */
public class ProductDetailDetailEntity {
    public String content;
}
