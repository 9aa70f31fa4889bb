/*
 * Holds the id and nickname of the anchor now presenting. The live room logs the nickname and uses
 * the id to start a detail query.
 */
package com.ch999.live.bean;

/**
 * The anchor now presenting a live session.
 */
public class CurrentAnchorInfo {
    private int staffId;
    private String nickName;

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
