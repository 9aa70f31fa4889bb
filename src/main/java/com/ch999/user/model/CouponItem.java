/*
 * Holds one coupon's name and price; the coupon list beans use it for their items, and
 * MyCouponListBean.ListBean extends it.
 */
package com.ch999.user.model;

/**
 * One coupon of the coupon centre's lists.
 */
public class CouponItem {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
