package com.ch999.cart.model;

/**
 * A shop near the user.
 */
public class NearShopData {
    public int id;
    public String name;
    public String address;
    public String distance;
}
