package com.ch999.cart.model;

/**
 * The name, phone and address read out of a free text.
 */
public class AddressParseBean {
    public String name;
    public String phone;
    public String address;
    public int cityId;
}
