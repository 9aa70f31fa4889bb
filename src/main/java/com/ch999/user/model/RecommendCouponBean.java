package com.ch999.user.model;

/**
 * The recommended coupons.
 */
public class RecommendCouponBean {
}
