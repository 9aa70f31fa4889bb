package com.ch999.product.data;

/**
 * The detail page's static data.
 */
public class DetailStaticEntity {
    public String productName;
}
