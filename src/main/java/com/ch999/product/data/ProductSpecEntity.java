package com.ch999.product.data;

/**
 * The product of the chosen spec: its ppid, name and price.
 */
public class ProductSpecEntity {
    public String ppid;
    public String name;
    public String price;
}
