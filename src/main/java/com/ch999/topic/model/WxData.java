/*
 * Name and address pair that StoreDetailActivity casts the repair shop info response to and prints
 * on one line.
 */
package com.ch999.topic.model;

public class WxData {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
