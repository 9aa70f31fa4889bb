package com.ch999.jiujibase.model;

import java.util.List;

/**
 * The ids of a conversation's messages sent by the member that the other side has not read.
 */
public class UnReadReceiveMsgIds {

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
