/*
 * Holds one product's ppid, name and price, all as strings, through plain accessors.
 */
package com.ch999.product.data;

/**
 * A hot-selling product of a category.
 */
public class ProductCategoryHotSaleEntity {
    private String ppid;
    private String productName;
    /**
     * Text as given; no parsing or formatting happens here.
     */
    private String price;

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
}
