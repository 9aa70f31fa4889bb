package com.ch999.live.bean;

/**
 * The outcome of claiming a limited-time coupon.
 */
public class LiveLimitCouponResultBean {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
