package com.ch999.cart.model;

/**
 * The address at a position.
 */
public class AddressBeanByLocation {
    public int cityId;
    public String cityName;
    public String address;
}
