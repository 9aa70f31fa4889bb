package com.ch999.product.data;

/**
 * A promotion's coupons that can be taken.
 */
public class PromotionCouponBean {

    public static class CouponListEntity {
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
