/*
 * Holds the phone top-up amounts for a number. Each entry pairs rechargePrice with actualPayPrice,
 * both Strings. list may be null.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * Phone top-up amounts for a number (recharge/getRechargeList/v1).
 */
public class RechargeListEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Both prices are Strings, so computing a difference between them needs parsing first.
     */
    public static class ListBean {
        private String rechargePrice;
        private String actualPayPrice;

        public String getRechargePrice() {
            return rechargePrice;
        }

        public void setRechargePrice(String rechargePrice) {
            this.rechargePrice = rechargePrice;
        }

        public String getActualPayPrice() {
            return actualPayPrice;
        }

        public void setActualPayPrice(String actualPayPrice) {
            this.actualPayPrice = actualPayPrice;
        }
    }
}
