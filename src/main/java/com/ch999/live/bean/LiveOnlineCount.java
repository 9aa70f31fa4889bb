package com.ch999.live.bean;

/**
 * How many people are in a live room.
 */
public class LiveOnlineCount {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
