/*
 * Holds a limited-time coupon's id and title. The live room labels a button with the title and
 * claims the coupon by its id when the button is tapped.
 */
package com.ch999.live.bean;

/**
 * A limited-time coupon of a live session.
 */
public class LiveLimitCouponBean {
    private String couponId;
    private String title;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
