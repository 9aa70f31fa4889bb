/*
 * Holds the user's coupons. Each entry is a CouponItem with an optional IntegralCoupon carrying
 * id, ruleCode and couponMa. list may be null.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The user's coupons (youhuima/getYouHuiMaList/v3); an exchanged coupon may be cancelled.
 */
public class MyCouponListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * integralCoupon is null until set, so callers must check it before reading its fields.
     */
    public static class ListBean extends CouponItem {
        private IntegralCoupon integralCoupon;

        public IntegralCoupon getIntegralCoupon() {
            return integralCoupon;
        }

        public void setIntegralCoupon(IntegralCoupon integralCoupon) {
            this.integralCoupon = integralCoupon;
        }

        /**
         * id is an int that stays 0 until set; ruleCode and couponMa are Strings that stay null
         * until set.
         */
        public static class IntegralCoupon {
            private int id;
            private String ruleCode;
            private String couponMa;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRuleCode() {
                return ruleCode;
            }

            public void setRuleCode(String ruleCode) {
                this.ruleCode = ruleCode;
            }

            public String getCouponMa() {
                return couponMa;
            }

            public void setCouponMa(String couponMa) {
                this.couponMa = couponMa;
            }
        }
    }
}
