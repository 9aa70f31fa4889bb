package com.ch999.live.bean;

/**
 * A coupon offered in a live session; its code is what the member claims.
 */
public class LiveCouponBean {
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
