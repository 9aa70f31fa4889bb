package com.ch999.cart.model;

/**
 * The pay gift lottery of an order.
 */
public class LotteryGiftBean {
    public String payGiftId;
    public String name;
    public String batch;
}
