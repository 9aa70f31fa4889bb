/*
 * The outer class holds no fields of its own; only the nested GoodsBean carries a product's id,
 * name, picture and prices.
 */
package com.ch999.jiujibase.data;

/**
 * A product package; GoodsBean is one product in it.
 */
public class ProductNewPackageBean {

    public static class GoodsBean {
        private int ppid;
        private String name;
        private String picUrl;
        /**
         * Prices are doubles, so adding them can carry binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double price;
        private double originalPrice;

        public int getPpid() { return ppid; }
        public void setPpid(int ppid) { this.ppid = ppid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicUrl() { return picUrl; }
        public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public double getOriginalPrice() { return originalPrice; }
        public void setOriginalPrice(double originalPrice) { this.originalPrice = originalPrice; }
    }
}
