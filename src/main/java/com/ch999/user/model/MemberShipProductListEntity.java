/*
 * Holds one page of welfare products of a partition. The list may be null, and each entry carries
 * only a product name and a price String.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * A page of welfare products of one partition (pointsMall/userWelfare/product/v1).
 */
public class MemberShipProductListEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * price is a String, so sorting or summing by price needs parsing first.
     */
    public static class ListBean {
        private String productName;
        private String price;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
