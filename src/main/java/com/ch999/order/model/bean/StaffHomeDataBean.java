package com.ch999.order.model.bean;

/**
 * A staff member's home page: name and like count.
 */
public class StaffHomeDataBean {

    private String name;
    private int likeCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
