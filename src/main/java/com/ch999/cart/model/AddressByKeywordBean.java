package com.ch999.cart.model;

/**
 * A place found by keyword.
 */
public class AddressByKeywordBean {
    public String name;
    public String address;
    public String lat;
    public String lng;
}
