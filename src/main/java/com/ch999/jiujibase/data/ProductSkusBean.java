package com.ch999.jiujibase.data;

/**
 * One SKU of a product: its ppid, name and price.
 */
public class ProductSkusBean {
    public String ppid;
    public String name;
    public String price;
}
