/*
 * Carries five text values for one item (ppid, product name, price, imei and shop name) through
 * plain getters and setters that store and return them unchanged.
 */
package com.ch999.product.data;

/**
 * The goods shown on a demo phone (show-play).
 */
public class GoodsInfoApp {
    private String ppid;
    private String productName;
    /**
     * Kept as a String, so no number parsing or rounding happens here and callers must convert it
     * themselves.
     */
    private String price;
    /**
     * Stored as given; no length or format check is made.
     */
    private String imei;
    private String shopName;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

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

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
