package com.ch999.cart.model;

/**
 * The product a spec change leads to.
 */
public class CartProductSpecData {
    public String ppid;
    public String name;
    public String price;
}
