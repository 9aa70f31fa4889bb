package com.ch999.cart.model;

/**
 * Whether the user's level limits arrival notices.
 */
public class GoodProductLimitReturnBean {
    public boolean limit;
    public String tips;
}
