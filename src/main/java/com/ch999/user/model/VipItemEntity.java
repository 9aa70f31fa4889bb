package com.ch999.user.model;

/**
 * One item of a VIP club list: an ad, a sale, a welfare, an exchange good or a welfare partition.
 */
public class VipItemEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
