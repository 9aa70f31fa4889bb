package com.ch999.cart.model;

/**
 * The active price of a cart entry.
 */
public class CartArrivalData {
    public String activePrice;
    public String activeName;
}
