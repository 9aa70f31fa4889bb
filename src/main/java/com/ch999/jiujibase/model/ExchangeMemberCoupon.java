package com.ch999.jiujibase.model;

/**
 * The reply to exchanging a member coupon: the coupon code received.
 */
public class ExchangeMemberCoupon {
    public String couponMa;
}
