package com.ch999.user.model;

/**
 * The reply to adding a prize code.
 */
public class AddCouponResultBean {
}
