package com.ch999.product.data;

/**
 * The product's live stream: its title and address.
 */
public class ProductLiveAddress {
    public String title;
    public String url;
}
