package com.ch999.cart.model;

/**
 * The prize a lottery drew.
 */
public class LotteryResultBean {
    public String prizeName;
    public String prizeId;
}
