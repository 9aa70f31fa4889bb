package com.ch999.live.bean;

/**
 * The prize of one lottery draw, empty when nothing is won.
 */
public class LiveLotteryResultBean {
    private String prizeName;

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
