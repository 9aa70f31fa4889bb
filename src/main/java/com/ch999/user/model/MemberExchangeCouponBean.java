package com.ch999.user.model;

/**
 * The member coupons the user may exchange.
 */
public class MemberExchangeCouponBean {
}
