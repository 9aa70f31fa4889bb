package com.ch999.user.model;

/**
 * The user's service coupons.
 */
public class ServiceCouponBean {
}
