/*
 * Holds a sale's title, product name, price and end time as four strings behind plain getters and
 * setters, with no parsing or checks.
 */
package com.ch999.product.data;

/**
 * The category page's special sale.
 */
public class SpecialSale {
    private String title;
    private String productName;
    private String price;
    /**
     * The end time stays a raw string; nothing here parses or compares it.
     */
    private String endTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
