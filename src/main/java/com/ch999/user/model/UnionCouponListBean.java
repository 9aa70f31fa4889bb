package com.ch999.user.model;

/**
 * The union coupons.
 */
public class UnionCouponListBean {
}
