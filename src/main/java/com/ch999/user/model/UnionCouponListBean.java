/*
 * Holds the union coupon list as one list of CouponItem that is stored and returned as given, and
 * stays null until set.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The union coupons.
 */
public class UnionCouponListBean {
    private List<CouponItem> list;

    public List<CouponItem> getList() {
        return list;
    }

    public void setList(List<CouponItem> list) {
        this.list = list;
    }
}
