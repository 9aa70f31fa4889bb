package com.ch999.cart.model;

/**
 * A shared cart: its id, link and area.
 */
public class CartShareDateBean {
    public String shareId;
    public String shareUrl;
    public String cityName;
}
