/*
 * Plain holder of the staff id, name and avatar of a store's online service, set and read through
 * accessors.
 */
package com.ch999.jiujibase.data;

/**
 * The special online customer service of an area's store.
 */
public class StoreCustomerService {

    /**
     * Reads 0 when the reply carries no id.
     */
    private int ch999Id;
    private String name;
    private String avatar;

    public int getCh999Id() {
        return ch999Id;
    }

    public void setCh999Id(int ch999Id) {
        this.ch999Id = ch999Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
