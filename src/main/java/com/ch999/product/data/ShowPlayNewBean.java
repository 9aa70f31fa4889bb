/*
 * Holds four text values of a demo phone record, each read and written through its own plain
 * getter and setter, with no checks or conversion on either side.
 */
package com.ch999.product.data;

/**
 * A demo phone's (show-play) detail: its goods, and the ids its stay time is reported under.
 */
public class ShowPlayNewBean {
    private String productName;
    /**
     * Kept as text, so any number formatting or parsing is left to whoever reads it.
     */
    private String price;
    private String protoId;
    private String showplayId;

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

    public String getProtoId() {
        return protoId;
    }

    public void setProtoId(String protoId) {
        this.protoId = protoId;
    }

    public String getShowplayId() {
        return showplayId;
    }

    public void setShowplayId(String showplayId) {
        this.showplayId = showplayId;
    }
}
