/*
 * Holds an anchor's id and nickname. The live room shows only the nickname and logs nothing when
 * the whole object is null.
 */
package com.ch999.live.bean;

/**
 * An anchor of a live session.
 */
public class LiveAnchorInfo {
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
