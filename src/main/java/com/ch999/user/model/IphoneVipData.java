/*
 * Holds the title and endTime of the iPhone member page. endTime is a String, so time comparison
 * needs parsing first.
 */
package com.ch999.user.model;

/**
 * The iPhone member page (iphoneVip/index/v4).
 */
public class IphoneVipData {
    private String title;
    private String endTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
