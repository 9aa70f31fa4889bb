package com.ch999.user.model;

/**
 * The user's prize exchange codes.
 */
public class ExchangeCouponListBean {
}
