/*
 * Holds a lowest price and a list of dated prices, all as text, through plain accessors.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * A product's price trend: its lowest price and the price of each day.
 */
public class ProductPriceTrendEntity {
    /**
     * Stored on its own, not worked out from the list, so nothing here makes it equal the smallest
     * price in the list.
     */
    private String lowestPrice;
    private List<PriceBean> list;

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public List<PriceBean> getList() {
        return list;
    }

    public void setList(List<PriceBean> list) {
        this.list = list;
    }

    /** One day's price. */
    public static class PriceBean {
        /**
         * Both fields are strings; sorting by them compares characters, not dates or numbers.
         */
        private String date;
        private String price;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
