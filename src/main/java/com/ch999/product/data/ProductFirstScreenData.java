package com.ch999.product.data;

/**
 * The first-screen reply: the product title and price.
 */
public class ProductFirstScreenData {
    public String title;
    public String price;
}
