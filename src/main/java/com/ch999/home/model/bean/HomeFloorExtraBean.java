/*
 * Holds a single coupon-floor flag, readable only and false by default.
 */
package com.ch999.home.model.bean;

public class HomeFloorExtraBean {
    private boolean showCouponFloor;

    public boolean getShowCouponFloor() {
        return showCouponFloor;
    }
}
