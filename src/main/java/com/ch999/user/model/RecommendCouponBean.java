/*
 * Holds the recommended coupons as CouponItem entries; list may be null.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The recommended coupons.
 */
public class RecommendCouponBean {
    private List<CouponItem> list;

    public List<CouponItem> getList() {
        return list;
    }

    public void setList(List<CouponItem> list) {
        this.list = list;
    }
}
