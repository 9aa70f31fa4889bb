/*
 * Name and desc of a shop; StoreFinderActivity prints them together, or a fixed fallback line when
 * it receives a null bean.
 */
package com.ch999.topic.model;

public class ShopOtherDataBean {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
