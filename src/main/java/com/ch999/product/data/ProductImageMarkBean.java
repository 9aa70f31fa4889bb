/*
 * Pairs a product's ppid with a mark string; both stay null until set.
 */
package com.ch999.product.data;

/**
 * A mark on a searched product's image.
 */
public class ProductImageMarkBean {
    private String ppid;
    private String mark;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
