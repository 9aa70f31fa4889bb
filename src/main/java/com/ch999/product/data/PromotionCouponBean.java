package com.ch999.product.data;

import java.util.List;

/**
 * A promotion's coupons that can be taken.
 */
public class PromotionCouponBean {
    public String title;
    public List<CouponListEntity> couponList;

    /** A coupon; one with points is taken for points, the others are member coupons. */
    public static class CouponListEntity {
        public int id;
        public String name;
        public int points;
        public String code;
        private boolean isUserReceive;

        public boolean isUserReceive() {
            return isUserReceive;
        }

        public void setIsUserReceive(boolean isUserReceive) {
            this.isUserReceive = isUserReceive;
        }
    }
}
