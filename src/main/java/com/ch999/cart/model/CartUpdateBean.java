package com.ch999.cart.model;

/**
 * A cart entry after its count changed.
 */
public class CartUpdateBean {
    public int basketId;
    public int count;
    public String price;
}
