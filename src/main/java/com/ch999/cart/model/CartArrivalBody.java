package com.ch999.cart.model;

/**
 * A cart entry whose active price is asked for.
 */
public class CartArrivalBody {
    public int basketId;
    public String ppid;
    public int count;
}
