package com.ch999.cart.model;

/**
 * The pay state of an order.
 */
public class OrderPayStateEntity {
    public String status;
    public String price;
    public String payTime;
}
