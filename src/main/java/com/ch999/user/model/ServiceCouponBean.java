/*
 * Holds the user's service coupons as CouponItem entries; list may be null.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The user's service coupons.
 */
public class ServiceCouponBean {
    private List<CouponItem> list;

    public List<CouponItem> getList() {
        return list;
    }

    public void setList(List<CouponItem> list) {
        this.list = list;
    }
}
