package com.ch999.jiujibase.data;

import java.util.List;

/**
 * The ids of a conversation's messages the member has not read.
 */
public class UnReadMsgIds {

    private String uid;
    private List<Long> msgIds;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<Long> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<Long> msgIds) {
        this.msgIds = msgIds;
    }
}
