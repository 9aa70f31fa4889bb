/*
 * Holds a shop's id, name and address as three strings behind plain getters and setters, with no
 * validation.
 */
package com.ch999.product.data;

/**
 * The shop holding stock of the searched products.
 */
public class StockShopBean {
    /**
     * The id is text, not a number, so it is handed back exactly as it was set.
     */
    private String shopId;
    private String shopName;
    private String address;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
