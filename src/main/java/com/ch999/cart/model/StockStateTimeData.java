package com.ch999.cart.model;

/**
 * The stock of a product at its shop and when it arrives.
 */
public class StockStateTimeData {
    public String stockText;
    public String arriveTime;
}
