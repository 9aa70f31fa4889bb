package com.ch999.jiujibase.model;

/**
 * Stand-in: the reply bean; no caller in the tree reads its fields.
 */
public class CouponBean {

    /** One coupon of the list. */
    public static class ListBean {
    }
}
