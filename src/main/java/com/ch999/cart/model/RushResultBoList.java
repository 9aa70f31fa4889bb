package com.ch999.cart.model;

/**
 * A cart entry checked against the rush-buy limit.
 */
public class RushResultBoList {
    public int basketId;
    public String ppid;
    public int count;
}
