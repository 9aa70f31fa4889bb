package com.ch999.live.bean;

/**
 * How many lottery draws the member has left in a live session.
 */
public class LiveLotteryChanceBean {
    private int chance;

    public int getChance() {
        return chance;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }
}
